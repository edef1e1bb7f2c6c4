/*
 * Converts a Ccj_Bean to and from a JSON object using streaming Jackson tokens. parse steps
 * through the object's fields and hands each one to parseField, which fills the five known keys
 * through setters. serialize writes the same keys back from the getters.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Ccj_Bean$$JsonObjectMapper extends JsonMapper<Ccj_Bean> {

	@Override
	public Ccj_Bean parse(JsonParser jsonParser) throws IOException {
		Ccj_Bean instance = new Ccj_Bean();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object value such as JSON null is skipped, and parse returns null rather than an
		// empty bean.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Steps over a nested object or array left by an unknown key, so the loop next sees a
			// field name.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(Ccj_Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("groupJinMonth".equals(fieldName)) {
			// getValueAsInt returns 0 for JSON null or non-numeric text, so a bad value reads as
			// zero; only grouthJinAll is read as a double.
			instance.setGroupJinMonth(jsonParser.getValueAsInt());
		} else if ("grouthJinAccount".equals(fieldName)) {
			instance.setGrouthJinAccount(jsonParser.getValueAsInt());
		} else if ("grouthJinAll".equals(fieldName)) {
			instance.setGrouthJinAll(jsonParser.getValueAsDouble());
		} else if ("grouthJinYesterday".equals(fieldName)) {
			instance.setGrouthJinYesterday(jsonParser.getValueAsInt());
		} else if ("yesterdayIncome".equals(fieldName)) {
			instance.setYesterdayIncome(jsonParser.getValueAsInt());
		}
	}

	@Override
	public void serialize(Ccj_Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		
		// All five fields are primitives, so every key is always written, even when its value is
		// zero.
		jsonGenerator.writeNumberField("groupJinMonth", object.getGroupJinMonth());
		jsonGenerator.writeNumberField("grouthJinAccount", object.getGrouthJinAccount());
		jsonGenerator.writeNumberField("grouthJinAll", object.getGrouthJinAll());
		jsonGenerator.writeNumberField("grouthJinYesterday", object.getGrouthJinYesterday());
		jsonGenerator.writeNumberField("yesterdayIncome", object.getYesterdayIncome());
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
