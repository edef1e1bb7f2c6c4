/*
 * Converts a Ccb_Bean to and from a JSON object using streaming Jackson tokens. parse walks the
 * object's fields and passes each name and value to parseField, which copies the six known keys in
 * through setters and ignores any other key. serialize writes the same keys back from the getters.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Ccb_Bean$$JsonObjectMapper extends JsonMapper<Ccb_Bean> {

	@Override
	public Ccb_Bean parse(JsonParser jsonParser) throws IOException {
		Ccb_Bean instance = new Ccb_Bean();
		// A fresh parser has no current token yet, so it is advanced once; a parser already placed
		// on the object's start skips this step.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value other than an object, such as JSON null or an array, is skipped whole and
		// yields null instead of a bean holding default values.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass reads a field name and moves onto its value. skipChildren then steps over any
		// nested object or array that parseField left unread, so the next pass lands on a field
		// name.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(Ccb_Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("groupBeiMonth".equals(fieldName)) {
			// getValueAsDouble returns 0.0 for JSON null or non-numeric text, so a bad value reads
			// as zero.
			instance.setGroupBeiMonth(jsonParser.getValueAsDouble());
		} else if ("grouthBeiAccount".equals(fieldName)) {
			instance.setGrouthBeiAccount(jsonParser.getValueAsInt());
		} else if ("grouthBeiAll".equals(fieldName)) {
			instance.setGrouthBeiAll(jsonParser.getValueAsDouble());
		} else if ("grouthBeiYesterday".equals(fieldName)) {
			instance.setGrouthBeiYesterday(jsonParser.getValueAsDouble());
		} else if ("rate".equals(fieldName)) {
			// A JSON number arrives as its text, so 2.5 becomes "2.5"; JSON null leaves rate null.
			instance.setRate(jsonParser.getValueAsString(null));
		} else if ("yesterdayIncome".equals(fieldName)) {
			instance.setYesterdayIncome(jsonParser.getValueAsDouble());
		}
	}

	@Override
	public void serialize(Ccb_Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		
		jsonGenerator.writeNumberField("groupBeiMonth", object.getGroupBeiMonth());
		jsonGenerator.writeNumberField("grouthBeiAccount", object.getGrouthBeiAccount());
		jsonGenerator.writeNumberField("grouthBeiAll", object.getGrouthBeiAll());
		jsonGenerator.writeNumberField("grouthBeiYesterday", object.getGrouthBeiYesterday());
		// A null rate is left out instead of written as null, and parsing that output gives a null
		// rate again.
		if (object.getRate() != null) {
			jsonGenerator.writeStringField("rate", object.getRate());
		}
		jsonGenerator.writeNumberField("yesterdayIncome", object.getYesterdayIncome());
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
