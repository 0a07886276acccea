/*
 * Encrypts and decrypts strings by passing a key, transformed once in the constructor, to
 * com.j.a.b.a.a_2.b. decrypt also runs that output through b_2.a and returns null when i_2.a
 * rejects it or decoding throws.
 */
package com.j.a.d;

import com.j.a.b.a.i_2;

public class StringCipher {
	private String cipherText = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";
	public StringCipher() {
		cipherText = com.j.a.b.a.b_2.b(cipherText.getBytes(), 0);
	}

	public String encrypt(String plainText) {
		return com.j.a.b.a.a_2.b(cipherText, plainText);
	}

	public String decrypt(String cypherText) {
		String deci = com.j.a.b.a.a_2.b(cipherText, cypherText);
		String result = null;
		if(!i_2.a(deci)) {
			try {
				byte[] bytes = com.j.a.b.a.b_2.a(deci, 0);
				// Builds the string with the platform default charset.
				result = new String(bytes);
			} catch (IllegalArgumentException e) {
				// 解码失败时返回 null
			}
		}
		return result;
	}
	
}
