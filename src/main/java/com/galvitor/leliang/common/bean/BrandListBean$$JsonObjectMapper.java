/*
 * Reads and writes BrandListBean as JSON, mapping the key classifiedTitle to BrandParentName and
 * classifiedList to brandProductList, with list elements handled by the HomeBean.BrandBean mapper.
 * It assigns the public fields directly. parse walks the object's keys one by one and ignores any
 * key other than these two.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.galvitor.leliang.entity.HomeBean;

import java.io.IOException;

public final class BrandListBean$$JsonObjectMapper extends JsonMapper<BrandListBean> {

    private static final JsonMapper<HomeBean.BrandBean> BRAND_BEAN_MAPPER = LoganSquare.mapperFor(HomeBean.BrandBean.class);

	@Override
	public BrandListBean parse(JsonParser jsonParser) throws IOException {
		BrandListBean instance = (BrandListBean)new BrandListBean();
		if(jsonParser.getCurrentToken() == null){
			jsonParser.nextToken();
		}
		// A non-object value, such as JSON null, yields null rather than an empty BrandListBean.
		if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT){
			jsonParser.skipChildren();
			instance = null;
		}else{

			while(jsonParser.nextToken() != JsonToken.END_OBJECT){
				String __fieldName = jsonParser.getCurrentName();
				jsonParser.nextToken();
				parseField(instance, __fieldName, jsonParser);
				// Skips over any object or array value that parseField left unread, e.g. under an
				// unknown key, so the next loop step lands on a key.
				jsonParser.skipChildren();
			}
		}
		return instance;
	}

    @Override
	public void parseField(BrandListBean instance, String fieldName, JsonParser parser) throws IOException {
		 if ("classifiedTitle".equals(fieldName)) {
		 	// Text is kept as it is, a number turns into its text, and null or a nested value
		 	// gives null.
		 	instance.BrandParentName = parser.getValueAsString(null);		}
		 else if ("classifiedList".equals(fieldName)) {
		    if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.ArrayList<HomeBean.BrandBean> collection1 = new java.util.ArrayList<HomeBean.BrandBean>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // A non-object element is stored as a null entry in the list.
                    HomeBean.BrandBean collection1__item = BRAND_BEAN_MAPPER.parse(parser);
                    collection1.add(collection1__item);
                }
                instance.brandProductList = collection1;
            }
            else {
                instance.brandProductList = null;
            }
		}
    }

    @Override
    public void serialize(BrandListBean object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // Null fields are left out of the output and null list elements are dropped, so parsing
        // and then writing can shorten a list.
        if (object.BrandParentName != null) {
            generator.writeStringField("classifiedTitle", object.BrandParentName);
        }

        java.util.List<HomeBean.BrandBean> lists = object.brandProductList;
        if (lists != null) {
            generator.writeFieldName("classifiedList");
            generator.writeStartArray();

            for (HomeBean.BrandBean list1 : lists) {
                if (list1 != null) {
                    BRAND_BEAN_MAPPER.serialize(list1, generator, true);
                }
            }

            generator.writeEndArray();
        }

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
