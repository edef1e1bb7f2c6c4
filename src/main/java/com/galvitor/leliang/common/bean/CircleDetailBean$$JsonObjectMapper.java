/*
 * Reads and writes CircleDetailBean as JSON. parse visits each key of one object, and parseField
 * calls the matching setter: seven fields as strings, and circleDetails as a list built with the
 * CircleTopicBean mapper. serialize writes the same eight keys back, and keys not listed are
 * ignored on read.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CircleDetailBean$$JsonObjectMapper extends JsonMapper<CircleDetailBean> {

    private static final JsonMapper<CircleTopicBean> CIRCLE_TOPIC_BEAN_MAPPER = LoganSquare.mapperFor(CircleTopicBean.class);

	@Override
	public CircleDetailBean parse(JsonParser jsonParser) throws IOException {
		CircleDetailBean instance = (CircleDetailBean)new CircleDetailBean();
		if(jsonParser.getCurrentToken() == null){
			jsonParser.nextToken();
		}
		// Any non-object value, JSON null included, is skipped and gives null, so a null result
		// means the input was not an object.
		if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT){
			jsonParser.skipChildren();
			instance = null;
		}else{

			while(jsonParser.nextToken() != JsonToken.END_OBJECT){
				String __fieldName = jsonParser.getCurrentName();
				// Steps from the key onto its value, because parseField reads the current token
				// and does not advance for scalar fields.
				jsonParser.nextToken();
				parseField(instance, __fieldName, jsonParser);
				// For scalar values this does nothing. For an object or array that parseField did
				// not consume, it jumps to the closing token.
				jsonParser.skipChildren();
			}
		}
		return instance;
	}

    @Override
	public void parseField(CircleDetailBean instance, String fieldName, JsonParser parser) throws IOException {
		 if ("circleDesc".equals(fieldName)) {
		 	instance.setCircleDesc(parser.getValueAsString(null));
		}
		 else if ("circleDetails".equals(fieldName)) {
		    if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.ArrayList<CircleTopicBean> collection1 = new java.util.ArrayList<CircleTopicBean>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Elements that are not objects become null entries.
                    CircleTopicBean collection1__item = CIRCLE_TOPIC_BEAN_MAPPER.parse(parser);
                    collection1.add(collection1__item);
                }
                instance.setCircleDetails((java.util.List) collection1);
            }
            else {
                // Anything other than an array, JSON null included, sets the list to null.
                instance.setCircleDetails(null);
            }
		}
		 else if ("circleIcon".equals(fieldName)) {
		 	instance.setCircleIcon(parser.getValueAsString(null));
		}
		 else if ("circleId".equals(fieldName)) {
		 	instance.setCircleId(parser.getValueAsString(null));
		}
		 else if ("circleTitle".equals(fieldName)) {
		 	instance.setCircleTitle(parser.getValueAsString(null));
		}
		 else if ("isFollow".equals(fieldName)) {
		 	instance.setIsFollow(parser.getValueAsString(null));
		}
		 else if ("memberCount".equals(fieldName)) {
		 	// memberCount and topicCount are stored as text, so a JSON number such as 12 becomes
		 	// "12" and null gives null.
		 	instance.setMemberCount(parser.getValueAsString(null));
		}
		 else if ("topicCount".equals(fieldName)) {
		 	instance.setTopicCount(parser.getValueAsString(null));
		}
    }

    @Override
    public void serialize(CircleDetailBean object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // Each string field is written only when it is non-null, so unset fields are absent from
        // the output rather than written as null.
        if (object.getCircleDesc() != null) {
            generator.writeStringField("circleDesc", object.getCircleDesc());
        }

        java.util.List<CircleTopicBean> lists = object.getCircleDetails();
        if (lists != null) {
            generator.writeFieldName("circleDetails");
            generator.writeStartArray();

            // Null topics are dropped, so an array read as [{...}, null] is written back with one
            // element.
            for (CircleTopicBean list1 : lists) {
                if (list1 != null) {
                    CIRCLE_TOPIC_BEAN_MAPPER.serialize(list1, generator, true);
                }
            }

            generator.writeEndArray();
        }
        if (object.getCircleIcon() != null) {
            generator.writeStringField("circleIcon", object.getCircleIcon());
        }
        if (object.getCircleId() != null) {
            generator.writeStringField("circleId", object.getCircleId());
        }
        if (object.getCircleTitle() != null) {
            generator.writeStringField("circleTitle", object.getCircleTitle());
        }
        if (object.getIsFollow() != null) {
            generator.writeStringField("isFollow", object.getIsFollow());
        }
        if (object.getMemberCount() != null) {
            generator.writeStringField("memberCount", object.getMemberCount());
        }
        if (object.getTopicCount() != null) {
            generator.writeStringField("topicCount", object.getTopicCount());
        }

        // With writeStartAndEnd false, the fields go into an object the caller has already opened.
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
