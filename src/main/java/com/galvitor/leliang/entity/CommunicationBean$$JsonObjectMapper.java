/*
 * Converts a CommunicationBean, which holds two lists, to and from JSON using streaming Jackson
 * tokens. parse loops over the object's fields. parseField builds each list by calling the element
 * mapper's parse once per array element. serialize writes each non-null list as an array by
 * calling the element mapper's serialize with start and end enabled. Both element mappers are
 * looked up from LoganSquare once and shared by every call.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.galvitor.leliang.common.bean.CircleTopicBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CommunicationBean$$JsonObjectMapper extends JsonMapper<CommunicationBean> {

	/**
	 * Held statically, so the LoganSquare.mapperFor lookup runs once when this class is
	 * initialised rather than once per list element.
	 */
	private static final JsonMapper<CommunicationBean.InterestBean> interestBeanMapper = LoganSquare.mapperFor(CommunicationBean.InterestBean.class);
	private static final JsonMapper<CircleTopicBean> circleTopicBeanMapper = LoganSquare.mapperFor(CircleTopicBean.class);

	@Override
	public CommunicationBean parse(JsonParser jsonParser) throws IOException {
		CommunicationBean instance = new CommunicationBean();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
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
	public void parseField(CommunicationBean instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("interestList".equals(fieldName)) {
			// A value that is not an array, JSON null included, sets the list to null rather than
			// to an empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<CommunicationBean.InterestBean> collection = new ArrayList<CommunicationBean.InterestBean>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// The element mapper starts from the current token, so an element that is not
					// an object, such as 5 or null, is added as a null entry. For example, [{},5]
					// gives a two-item list whose second item is null.
					CommunicationBean.InterestBean item = interestBeanMapper.parse(jsonParser);
					collection.add(item);
				}
				instance.interestList = collection;
			} else {
				instance.interestList = null;
			}
		} else if ("senseList".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<CircleTopicBean> collection = new ArrayList<CircleTopicBean>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					CircleTopicBean item = circleTopicBeanMapper.parse(jsonParser);
					collection.add(item);
				}
				instance.senseList = collection;
			} else {
				instance.senseList = null;
			}
		}
	}

	@Override
	public void serialize(CommunicationBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		
		List<CommunicationBean.InterestBean> lslocalinterestList = object.interestList;
		if (lslocalinterestList != null) {
			jsonGenerator.writeFieldName("interestList");
			jsonGenerator.writeStartArray();
			
			for (CommunicationBean.InterestBean lslocalDate : lslocalinterestList) {
				// Null entries are skipped, so a parsed list like [{},null] serializes as a
				// one-element array.
				if (lslocalDate != null) {
					interestBeanMapper.serialize(lslocalDate, jsonGenerator, true);
				}
				
			}
			
			jsonGenerator.writeEndArray();
		}
		
		List<CircleTopicBean> lslocalsenseList = object.senseList;
		if (lslocalsenseList != null) {
			jsonGenerator.writeFieldName("senseList");
			jsonGenerator.writeStartArray();
			
			for (CircleTopicBean lslocalDate1 : lslocalsenseList) {
				if (lslocalDate1 != null) {
					circleTopicBeanMapper.serialize(lslocalDate1, jsonGenerator, true);
				}
				
			}
			
			jsonGenerator.writeEndArray();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
