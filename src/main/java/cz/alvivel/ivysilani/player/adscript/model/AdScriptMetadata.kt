/*
 * Common contract for parcelable metadata, each of which produces an AdScript payload.
 */
package cz.alvivel.ivysilani.player.adscript.model

import android.os.Parcelable

import com.ralsaro.adscriptapiclient.AdScriptDataObject

interface AdScriptMetadata : Parcelable {
    fun toJSONObjectWithLength(): AdScriptDataObject
}
