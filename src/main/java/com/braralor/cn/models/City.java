/*
 * Plain holder for a city's id, display name and pinyin spelling; toString prints all three quoted
 * inside City{...}.
 */
package com.braralor.cn.models;

public class City {


    /**
     * id : 1
     * city : 上海
     * pinyin : shanghai
     */
    public String id;
    public String city;
    public String pinyin;

    @Override
    public String toString() {
        return "City{" +
                "id='" + id + '\'' +
                ", city='" + city + '\'' +
                ", pinyin='" + pinyin + '\'' +
                '}';
    }
}
