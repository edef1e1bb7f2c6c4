/*
 * Converts a CommunicationBean.InterestBean to and from a JSON object, assigning its public fields
 * directly instead of through setters. parse loops over the object's fields and passes each to
 * parseField, which stores the six known keys as strings. serialize writes the same keys and
 * leaves out any that are null. CommunicationBean$$JsonObjectMapper calls both once per entry of
 * interestList.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CommunicationBean$InterestBean$$JsonObjectMapper extends JsonMapper<CommunicationBean.InterestBean> {

	@Override
	public CommunicationBean.InterestBean parse(JsonParser jsonParser) throws IOException {
		CommunicationBean.InterestBean instance = new CommunicationBean.InterestBean();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object value makes parse return null, and the list parser in
		// CommunicationBean$$JsonObjectMapper stores that null as a list entry.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(CommunicationBean.InterestBean instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("circleIcon".equals(fieldName)) {
			instance.circleIcon = jsonParser.getValueAsString(null);
		} else if ("circleId".equals(fieldName)) {
			instance.circleId = jsonParser.getValueAsString(null);
		} else if ("circleTitle".equals(fieldName)) {
			instance.circleTitle = jsonParser.getValueAsString(null);
		} else if ("isFollow".equals(fieldName)) {
			instance.isFollow = jsonParser.getValueAsString(null);
		} else if ("memberCount".equals(fieldName)) {
			// Counts are kept as text: a JSON number such as 12 is stored as "12" and written back
			// as the string "12", not as a number.
			instance.memberCount = jsonParser.getValueAsString(null);
		} else if ("topicCount".equals(fieldName)) {
			instance.topicCount = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(CommunicationBean.InterestBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// The list serializer passes true, so each entry becomes its own object inside the array.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		
		if (object.circleIcon != null) {
			jsonGenerator.writeStringField("circleIcon", object.circleIcon);
		}
		if (object.circleId != null) {
			jsonGenerator.writeStringField("circleId", object.circleId);
		}
		if (object.circleTitle != null) {
			jsonGenerator.writeStringField("circleTitle", object.circleTitle);
		}
		if (object.isFollow != null) {
			jsonGenerator.writeStringField("isFollow", object.isFollow);
		}
		if (object.memberCount != null) {
			jsonGenerator.writeStringField("memberCount", object.memberCount);
		}
		if (object.topicCount != null) {
			jsonGenerator.writeStringField("topicCount", object.topicCount);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
