/*
 * Converts between JSON objects and OrderDetails instances for LoganSquare, using Jackson's
 * streaming parser and generator. parse walks the object key by key and passes each value to
 * parseField, which stores it through the matching setter. serialize writes the nine fields back
 * through the getters. The key strings must match in both directions for a round trip to restore
 * every field.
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
public final class OrderDetails$$JsonObjectMapper extends JsonMapper<OrderDetails> {

    /**
     * Returns null if the current value is not a JSON object. Otherwise it returns a new
     * OrderDetails, with unmatched or missing keys left at their defaults.
     */
    @Override
    public OrderDetails parse(JsonParser jsonParser) throws IOException {
        OrderDetails instance = new OrderDetails();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Skipping a non-object value keeps the parser aligned for whatever reads next.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Consumes a nested object or array under a key parseField does not handle. It does
            // nothing for scalars.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(OrderDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
                    // Unknown keys are ignored, and a repeated key overwrites the earlier value.
                    // buyNum and buyPrice use lenient int conversion, so "2" becomes 2 and null
                    // becomes 0.
                    if ("attributeName".equals(fieldName)) {
                        instance.setAttributeName(jsonParser.getValueAsString(null));
                    } else if ("buyNum".equals(fieldName)) {
                        instance.setBuyNum(jsonParser.getValueAsInt());
                    } else if ("buyPrice".equals(fieldName)) {
                        instance.setBuyPrice(jsonParser.getValueAsInt());
                    } else if ("isSpecialSelling".equals(fieldName)) {
                        // Read as text even though it looks like a flag: JSON 1 becomes "1", true
                        // becomes "true", and null stays null. The same holds for
                        // productIsOverseas.
                        instance.setIsSpecialSelling(jsonParser.getValueAsString(null));
                    } else if ("logo".equals(fieldName)) {
                        instance.setLogo(jsonParser.getValueAsString(null));
                    } else if ("orderAttributeId".equals(fieldName)) {
                        instance.setOrderAttributeId(jsonParser.getValueAsString(null));
                    } else if ("productAttributeId".equals(fieldName)) {
                        // Read as a long, so an id such as 3000000000, beyond the int range, is
                        // kept. A numeric string "42" gives 42, and null or non-numeric input
                        // gives 0.
                        instance.setProductAttributeId(jsonParser.getValueAsLong());
                    } else if ("productIsOverseas".equals(fieldName)) {
                        instance.setProductIsOverseas(jsonParser.getValueAsString(null));
                    } else if ("productName".equals(fieldName)) {
                        instance.setProductName(jsonParser.getValueAsString(null));
                    }
    }

    /**
     * When writeStartAndEnd is false, the caller must have already opened the enclosing object and
     * is responsible for closing it.
     */
    @Override
    public void serialize(OrderDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
                    if (object.getAttributeName() != null) {
                        jsonGenerator.writeStringField("attributeName", object.getAttributeName());
                    }
                // Numeric fields are always written, so an unset value appears as 0 rather than
                // being left out.
                jsonGenerator.writeNumberField("buyNum", object.getBuyNum());
                jsonGenerator.writeNumberField("buyPrice", object.getBuyPrice());
                    // Null string fields are skipped, so they come back as null after a round
                    // trip.
                    if (object.getIsSpecialSelling() != null) {
                        jsonGenerator.writeStringField("isSpecialSelling", object.getIsSpecialSelling());
                    }
                    if (object.getLogo() != null) {
                        jsonGenerator.writeStringField("logo", object.getLogo());
                    }
                    if (object.getOrderAttributeId() != null) {
                        jsonGenerator.writeStringField("orderAttributeId", object.getOrderAttributeId());
                    }
                // Always written as a number. An unset id therefore comes out as 0 and parses back
                // as 0.
                jsonGenerator.writeNumberField("productAttributeId", object.getProductAttributeId());
                    if (object.getProductIsOverseas() != null) {
                        jsonGenerator.writeStringField("productIsOverseas", object.getProductIsOverseas());
                    }
                    if (object.getProductName() != null) {
                        jsonGenerator.writeStringField("productName", object.getProductName());
                    }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
