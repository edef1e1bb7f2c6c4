/*
 * Converts a CircleMessage to and from a JSON object using streaming Jackson tokens. parse moves
 * the parser onto the object and loops over its fields, giving each name and value to parseField,
 * which stores the nine known keys as strings and ignores any other key. serialize writes the same
 * keys from the getters and leaves out any that are null.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CircleMessage$$JsonObjectMapper extends JsonMapper<CircleMessage> {

	@Override
	public CircleMessage parse(JsonParser jsonParser) throws IOException {
		CircleMessage instance = new CircleMessage();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Returns null when the value is a JSON null, an array or a scalar instead of an object.
		// skipChildren consumes an array whole, so the caller's parser ends up past it.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Needed for unknown keys whose value is an object or array; without it, the loop
			// would read that value's inner tokens as field names.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(CircleMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("comment_content".equals(fieldName)) {
			// Every key is read with getValueAsString(null). A JSON string is kept as it is, a
			// number or boolean becomes its text (7 becomes "7"), and JSON null, an object or an
			// array becomes null.
			instance.setComment_content(jsonParser.getValueAsString(null));
		} else if ("create_time".equals(fieldName)) {
			instance.setCreate_time(jsonParser.getValueAsString(null));
		} else if ("hand_pic".equals(fieldName)) {
			instance.setHand_pic(jsonParser.getValueAsString(null));
		} else if ("msg_flag".equals(fieldName)) {
			instance.setMsg_flag(jsonParser.getValueAsString(null));
		} else if ("msg_id".equals(fieldName)) {
			instance.setMsg_id(jsonParser.getValueAsString(null));
		} else if ("msg_status".equals(fieldName)) {
			instance.setMsg_status(jsonParser.getValueAsString(null));
		} else if ("topic_id".equals(fieldName)) {
			instance.setTopic_id(jsonParser.getValueAsString(null));
		} else if ("topic_title".equals(fieldName)) {
			instance.setTopic_title(jsonParser.getValueAsString(null));
		} else if ("username".equals(fieldName)) {
			instance.setUsername(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(CircleMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		
		// Null fields are dropped instead of written as JSON null, so {"msg_id":null} parses to a
		// null field and serializes back as an object with no msg_id key.
		if (object.getComment_content() != null) {
			jsonGenerator.writeStringField("comment_content", object.getComment_content());
		}
		if (object.getCreate_time() != null) {
			jsonGenerator.writeStringField("create_time", object.getCreate_time());
		}
		if (object.getHand_pic() != null) {
			jsonGenerator.writeStringField("hand_pic", object.getHand_pic());
		}
		if (object.getMsg_flag() != null) {
			jsonGenerator.writeStringField("msg_flag", object.getMsg_flag());
		}
		if (object.getMsg_id() != null) {
			jsonGenerator.writeStringField("msg_id", object.getMsg_id());
		}
		if (object.getMsg_status() != null) {
			jsonGenerator.writeStringField("msg_status", object.getMsg_status());
		}
		if (object.getTopic_id() != null) {
			jsonGenerator.writeStringField("topic_id", object.getTopic_id());
		}
		if (object.getTopic_title() != null) {
			jsonGenerator.writeStringField("topic_title", object.getTopic_title());
		}
		if (object.getUsername() != null) {
			jsonGenerator.writeStringField("username", object.getUsername());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
