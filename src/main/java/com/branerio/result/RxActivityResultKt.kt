/*
 * Copies key/value pairs into an Android Bundle by choosing a typed put method from each value's
 * runtime class, then uses that to pass extras into an activity-result request. Both bundle
 * helpers share one type mapping. startForResult turns its vararg pairs into a Bundle with
 * putExtras and hands it, a flag and an explicit Intent for the reified activity type to the
 * RxActivityResult builder, which yields an Observable of the result Intent.
 */
package com.branerio.result

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import java.util.ArrayList
import rx.Observable

/**
 * Pairs are handled in order, so a repeated key keeps the later value. The first matching when
 * branch picks the put method, so branch order decides the outcome for values that match several
 * types.
 */
@SuppressLint("NewApi")
fun Bundle.putExtrasVarargs(vararg params: Pair<String, Any?>): Bundle {
    for ((k, v) in params) {
        when (v) {
            // A null value still stores the key, with a null entry, instead of skipping it.
            null -> putSerializable(k, null)
            is Int -> putInt(k, v)
            is Long -> putLong(k, v)
            is CharSequence -> putCharSequence(k, v)
            is String -> putString(k, v)
            is Float -> putFloat(k, v)
            is Double -> putDouble(k, v)
            is Char -> putChar(k, v)
            is Short -> putShort(k, v)
            is Boolean -> putBoolean(k, v)
            is Array<*> -> when {
                // Object arrays of CharSequence, String or Parcelable are copied into an
                // ArrayList, so readers need the matching ArrayList getter rather than an array
                // getter. Other object arrays are serialized.
                v.isArrayOf<CharSequence>() -> putCharSequenceArrayList(k, ArrayList(v.map { it as CharSequence }))
                v.isArrayOf<String>() -> putStringArrayList(k, ArrayList(v.map { it as String }))
                v.isArrayOf<Parcelable>() -> putParcelableArrayList(k, ArrayList(v.map { it as Parcelable }))
                else -> putSerializable(k, v)
            }
            is Serializable -> putSerializable(k, v)
            is Bundle -> putBundle(k, v)
            is Parcelable -> putParcelable(k, v)
            is IntArray -> putIntArray(k, v)
            is LongArray -> putLongArray(k, v)
            is FloatArray -> putFloatArray(k, v)
            is DoubleArray -> putDoubleArray(k, v)
            is CharArray -> putCharArray(k, v)
            is ShortArray -> putShortArray(k, v)
            is BooleanArray -> putBooleanArray(k, v)
            else -> throw Exception("bundle extra $k has wrong type ${v.javaClass.name}")

        }
    }

    // Returns the same Bundle so calls can be chained, as in Bundle().putExtras(params).
    return this
}

/**
 * Same mapping as putExtrasVarargs, but takes an array, so a caller can pass on its own vararg
 * parameter without a spread operator. An unsupported value throws, naming the key and class.
 */
fun Bundle.putExtras(params: Array<out Pair<String, Any?>>): Bundle {
    for ((k, v) in params) {
        when (v) {
            null -> putSerializable(k, null)
            is Int -> putInt(k, v)
            is Long -> putLong(k, v)
            is CharSequence -> putCharSequence(k, v)
            is String -> putString(k, v)
            is Float -> putFloat(k, v)
            is Double -> putDouble(k, v)
            is Char -> putChar(k, v)
            is Short -> putShort(k, v)
            is Boolean -> putBoolean(k, v)
            is Array<*> -> when {
                v.isArrayOf<CharSequence>() -> putCharSequenceArrayList(k, ArrayList(v.map { it as CharSequence }))
                v.isArrayOf<String>() -> putStringArrayList(k, ArrayList(v.map { it as String }))
                v.isArrayOf<Parcelable>() -> putParcelableArrayList(k, ArrayList(v.map { it as Parcelable }))
                else -> putSerializable(k, v)
            }
            is Serializable -> putSerializable(k, v)
            is Bundle -> putBundle(k, v)
            is Parcelable -> putParcelable(k, v)
            is IntArray -> putIntArray(k, v)
            is LongArray -> putLongArray(k, v)
            is FloatArray -> putFloatArray(k, v)
            is DoubleArray -> putDoubleArray(k, v)
            is CharArray -> putCharArray(k, v)
            is ShortArray -> putShortArray(k, v)
            is BooleanArray -> putBooleanArray(k, v)
            else -> throw Exception("bundle extra $k has wrong type ${v.javaClass.name}")

        }
    }

    return this
}

/**
 * The function must be inline for T to be reified, which lets it build the explicit Intent from
 * T::class.java.
 */
private inline fun <reified T : Activity> startForResult(
        context: Context,
        vararg params: Pair<String, Any?>,
        isDialog: Boolean = false
): Observable<Intent> {
    // Extras and the flag go on the builder before forIntent, which takes the Intent and returns
    // the Observable. isDialog defaults to false.
    return RxActivityResult
            .with(context)
            .withExtras(Bundle().putExtras(params))
            .withFlag(isDialog)
            .forIntent(Intent(context, T::class.java))
}
