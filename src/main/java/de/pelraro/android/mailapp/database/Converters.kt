/*
 * Supplies Room type converters that store lists, Gson JSON trees and string lists as JSON text
 * and parse them back. Every call creates a new Gson instance. The list readers use a TypeToken so
 * that generic element types survive deserialization.
 */
package de.pelraro.android.mailapp.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import de.pelraro.android.mailapp.addressbook.model.EmailNamePair
import de.pelraro.android.mailapp.mails.list.model.AttachmentInfo

class Converters {
	@TypeConverter
	fun fromEmailNamePairList(value: List<EmailNamePair>?): String? {
		// Gson writes a null list as the text "null" rather than as SQL NULL, and
		// toEmailNamePairList reads that text back as null.
		return Gson().toJson(value)
	}

	@TypeConverter
	fun toEmailNamePairList(value: String?): List<EmailNamePair>? {
		val listType = object : TypeToken<List<EmailNamePair>>() {}.type
		// A null column and the text "null" both come back as null.
		return Gson().fromJson(value, listType)
	}

	@TypeConverter
	fun fromAttachmentInfoList(value: List<AttachmentInfo>?): String? {
		return Gson().toJson(value)
	}

	@TypeConverter
	fun toAttachmentInfoList(value: String?): List<AttachmentInfo>? {
		val listType = object : TypeToken<List<AttachmentInfo>>() {}.type
		return Gson().fromJson(value, listType)
	}

	@TypeConverter
	fun toJsonElement(array: String): JsonElement {
		// Malformed text makes parseString throw JsonSyntaxException.
		return JsonParser.parseString(array)
	}

	@TypeConverter
	fun toJsonArray(array: String): JsonArray {
		// asJsonArray throws IllegalStateException when the stored text parses to something other
		// than an array.
		return JsonParser.parseString(array).asJsonArray
	}


	@TypeConverter
	fun toString(json: JsonElement): String {
		return Gson().toJson(json)
	}

	@TypeConverter
	fun toString(json: JsonArray): String {
		return Gson().toJson(json)
	}


	@TypeConverter
	fun fromString(value: String): ArrayList<String> {
		// This TypeToken comes from Guava rather than Gson, but Gson accepts the
		// java.lang.reflect.Type it yields all the same.
		val listType = object : com.google.common.reflect.TypeToken<ArrayList<String>>() {}.type
		return Gson().fromJson(value, listType)
	}

	@TypeConverter
	fun fromArrayList(list: ArrayList<String>): String {
		// A list of "a" and "b" becomes the text ["a","b"], which fromString parses back into an
		// ArrayList.
		return Gson().toJsonTree(list).asJsonArray.toString()
	}
}
