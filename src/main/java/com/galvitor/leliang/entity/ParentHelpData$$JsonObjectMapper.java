/*
 * Converts between JSON objects and ParentHelpData instances for LoganSquare. parse steps through
 * the object's keys and passes each value to parseField, which fills the two text fields and three
 * int fields through the setters. serialize writes them back in a fixed order.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Class for converting model data from & to JSON
 */
public final class ParentHelpData$$JsonObjectMapper extends JsonMapper<ParentHelpData> {

    /**
     * A non-object input yields null after being skipped. Nested values under unknown keys are
     * skipped after each field.
     */
    @Override
    public ParentHelpData parse(JsonParser jsonParser) throws IOException {
        ParentHelpData instance = new ParentHelpData();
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

    /**
     * The three int keys use lenient conversion: "5" gives 5, 5.8 gives 5, and null or text gives
     * 0. Unknown keys are ignored, and the last duplicate wins.
     */
    @Override
    public void parseField(ParentHelpData instance, String fieldName, JsonParser jsonParser) throws IOException {
                    if ("helpContext".equals(fieldName)) {
                        instance.setHelpContext(jsonParser.getValueAsString(null));
                    } else if ("helpName".equals(fieldName)) {
                        instance.setHelpName(jsonParser.getValueAsString(null));
                    } else if ("helpParentId".equals(fieldName)) {
                        instance.setHelpParentId(jsonParser.getValueAsInt());
                    } else if ("id".equals(fieldName)) {
                        instance.setId(jsonParser.getValueAsInt());
                    } else if ("levelId".equals(fieldName)) {
                        instance.setLevelId(jsonParser.getValueAsInt());
                    }
    }

    /**
     * The three ints are always written, even when 0. A null helpContext or helpName is omitted.
     */
    @Override
    public void serialize(ParentHelpData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
                    if (object.getHelpContext() != null) {
                        jsonGenerator.writeStringField("helpContext", object.getHelpContext());
                    }
                    if (object.getHelpName() != null) {
                        jsonGenerator.writeStringField("helpName", object.getHelpName());
                    }
                jsonGenerator.writeNumberField("helpParentId", object.getHelpParentId());
                jsonGenerator.writeNumberField("id", object.getId());
                jsonGenerator.writeNumberField("levelId", object.getLevelId());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
