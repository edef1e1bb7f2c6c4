/*
 * Reads and writes BalanceDetailBean as JSON with Jackson streaming tokens. parse walks one
 * object's keys and hands each to parseField, which sets totalCount and builds detailList and
 * mothList through the mappers for their element types. serialize writes the same three keys back,
 * and any other key is ignored on read.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BalanceDetailBean$$JsonObjectMapper extends JsonMapper<BalanceDetailBean> {

    private static final JsonMapper<DetailListBean> DETAIL_LIST_BEAN_MAPPER = LoganSquare.mapperFor(DetailListBean.class);

    private static final JsonMapper<MothList> MOTH_LIST_MAPPER = LoganSquare.mapperFor(MothList.class);

	@Override
	public BalanceDetailBean parse(JsonParser jsonParser) throws IOException {
		BalanceDetailBean instance = (BalanceDetailBean)new BalanceDetailBean();
		// A parser that has not been advanced yet has no current token, so one step moves it onto
		// the first token of the value.
		if(jsonParser.getCurrentToken() == null){
			jsonParser.nextToken();
		}
		// Any value that is not an object, such as JSON null or an array, is stepped over and
		// gives null instead of an empty bean.
		if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT){
			jsonParser.skipChildren();
			instance = null;
		}else{

			while(jsonParser.nextToken() != JsonToken.END_OBJECT){
				String __fieldName = jsonParser.getCurrentName();
				jsonParser.nextToken();
				parseField(instance, __fieldName, jsonParser);
				// For scalar values this does nothing. For an object or array that parseField left
				// unread, such as one under an unknown key, it jumps to the closing token so the
				// loop resumes at the next key.
				jsonParser.skipChildren();
			}
		}
		return instance;
	}

    @Override
	public void parseField(BalanceDetailBean instance, String fieldName, JsonParser parser) throws IOException {
		 if ("detailList".equals(fieldName)) {
		    if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.ArrayList<DetailListBean> collection1 = new java.util.ArrayList<DetailListBean>();
                // Each element is parsed in place, and one that is not an object, e.g. the null in
                // [{...}, null], is added as a null entry.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    DetailListBean collection1__item = DETAIL_LIST_BEAN_MAPPER.parse(parser);
                    collection1.add(collection1__item);
                }
                instance.setDetailList((java.util.List) collection1);
            }
            else {
                // A non-array value such as JSON null sets the list to null.
                instance.setDetailList(null);
            }
		}
		 else if ("mothList".equals(fieldName)) {
		    if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.ArrayList<MothList> collection1 = new java.util.ArrayList<MothList>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    MothList collection1__item = MOTH_LIST_MAPPER.parse(parser);
                    collection1.add(collection1__item);
                }
                instance.setMothList((java.util.List) collection1);
            }
            else {
                instance.setMothList(null);
            }
		}
		 else if ("totalCount".equals(fieldName)) {
		 	// Jackson's int conversion parses numeric text and gives 0 for null or non-numeric
		 	// text, so "5" becomes 5.
		 	instance.setTotalCount(parser.getValueAsInt());
		}
    }

    @Override
    public void serialize(BalanceDetailBean object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }

        // A null list leaves the key out entirely, and null elements are skipped, so a two-entry
        // list with one null is written as a one-element array.
        java.util.List<DetailListBean> lists = object.getDetailList();
        if (lists != null) {
            generator.writeFieldName("detailList");
            generator.writeStartArray();

            for (DetailListBean list1 : lists) {
                if (list1 != null) {
                    DETAIL_LIST_BEAN_MAPPER.serialize(list1, generator, true);
                }
            }

            generator.writeEndArray();
        }

        java.util.List<MothList> lists1 = object.getMothList();
        if (lists1 != null) {
            generator.writeFieldName("mothList");
            generator.writeStartArray();

            for (MothList list1 : lists1) {
                if (list1 != null) {
                    MOTH_LIST_MAPPER.serialize(list1, generator, true);
                }
            }

            generator.writeEndArray();
        }
        // Unlike the lists, totalCount is always written, as 0 when never set.
        generator.writeNumberField("totalCount", object.getTotalCount());

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
