/*
 * Converts between JSON objects and New_OrderAttributeMapBean instances for LoganSquare, using
 * Jackson's streaming parser and generator. parse walks the object one key at a time and hands
 * each value to parseField. parseField matches the key against eighteen names and stores the value
 * through the bean's setter. serialize goes the other way through the getters. The key strings in
 * parseField and serialize must match, so a value written out is read back into the same field.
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
public final class New_OrderAttributeMapBean$$JsonObjectMapper extends JsonMapper<New_OrderAttributeMapBean> {

    /**
     * Returns null rather than a bean when the input is not a JSON object, so callers must handle
     * a null result. Keys missing from the input leave fields at their Java defaults, which is
     * null for strings and 0 for ints.
     */
    @Override
    public New_OrderAttributeMapBean parse(JsonParser jsonParser) throws IOException {
        New_OrderAttributeMapBean instance = new New_OrderAttributeMapBean();
        // A parser that has just been created has no current token, so it is moved onto the first
        // one. When this mapper is called for a nested value, the parser already sits on
        // START_OBJECT and is not moved.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // For input such as an array or a bare number, skipChildren consumes the whole array, or
        // does nothing for a scalar. This leaves the stream positioned after the value, so an
        // enclosing parse can continue.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts by stepping onto a FIELD_NAME token. The loop ends at the END_OBJECT
        // that closes this object.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the key onto its value, because parseField reads the current token as the
            // value.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // When the value is an object or array that parseField did not consume, such as under
            // an unknown key, this skips the whole nested structure. For a scalar value it does
            // nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(New_OrderAttributeMapBean instance, String fieldName, JsonParser jsonParser) throws IOException {
                    // Unknown keys fall through every branch and are ignored. If a key appears
                    // twice, the later value overwrites the earlier one. For string fields, JSON
                    // null arrives as null, and a number such as 12 arrives as the text "12".
                    if ("expressCompanyCode".equals(fieldName)) {
                        instance.setExpressCompanyCode(jsonParser.getValueAsString(null));
                    } else if ("expressCompanyName".equals(fieldName)) {
                        instance.setExpressCompanyName(jsonParser.getValueAsString(null));
                    } else if ("goodsAttributeId".equals(fieldName)) {
                        instance.setGoodsAttributeId(jsonParser.getValueAsString(null));
                    } else if ("goodsAttributeName".equals(fieldName)) {
                        instance.setGoodsAttributeName(jsonParser.getValueAsString(null));
                    } else if ("goodsAttributeNum".equals(fieldName)) {
                        // getValueAsInt converts leniently: "3" gives 3, 2.9 gives 2, and true
                        // gives 1. JSON null, an object or a non-numeric string gives 0.
                        instance.setGoodsAttributeNum(jsonParser.getValueAsInt());
                    } else if ("goodsAttributePrice".equals(fieldName)) {
                        instance.setGoodsAttributePrice(jsonParser.getValueAsInt());
                    } else if ("goodsId".equals(fieldName)) {
                        instance.setGoodsId(jsonParser.getValueAsString(null));
                    } else if ("goodsIsOverseas".equals(fieldName)) {
                        instance.setGoodsIsOverseas(jsonParser.getValueAsInt());
                    } else if ("goodsName".equals(fieldName)) {
                        instance.setGoodsName(jsonParser.getValueAsString(null));
                    } else if ("id".equals(fieldName)) {
                        instance.setId(jsonParser.getValueAsString(null));
                    } else if ("isSpecialSelling".equals(fieldName)) {
                        instance.setIsSpecialSelling(jsonParser.getValueAsInt());
                    } else if ("logo".equals(fieldName)) {
                        instance.setLogo(jsonParser.getValueAsString(null));
                    } else if ("productId".equals(fieldName)) {
                        instance.setProductId(jsonParser.getValueAsString(null));
                    } else if ("productTax".equals(fieldName)) {
                        instance.setProductTax(jsonParser.getValueAsInt());
                    } else if ("shopId".equals(fieldName)) {
                        instance.setShopId(jsonParser.getValueAsString(null));
                    } else if ("state".equals(fieldName)) {
                        instance.setState(jsonParser.getValueAsInt());
                    } else if ("temporaryStatus".equals(fieldName)) {
                        instance.setTemporaryStatus(jsonParser.getValueAsString(null));
                    } else if ("userId".equals(fieldName)) {
                        instance.setUserId(jsonParser.getValueAsString(null));
                    }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, so the caller must already have
     * opened an object. That lets these fields be written into an object the caller builds.
     */
    @Override
    public void serialize(New_OrderAttributeMapBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
                    // A null string field is left out entirely, so parsing the output leaves that
                    // field null again.
                    if (object.getExpressCompanyCode() != null) {
                        jsonGenerator.writeStringField("expressCompanyCode", object.getExpressCompanyCode());
                    }
                    if (object.getExpressCompanyName() != null) {
                        jsonGenerator.writeStringField("expressCompanyName", object.getExpressCompanyName());
                    }
                    if (object.getGoodsAttributeId() != null) {
                        jsonGenerator.writeStringField("goodsAttributeId", object.getGoodsAttributeId());
                    }
                    if (object.getGoodsAttributeName() != null) {
                        jsonGenerator.writeStringField("goodsAttributeName", object.getGoodsAttributeName());
                    }
                // Int fields have no null state and are always written. An unset count therefore
                // comes out as "goodsAttributeNum":0, and after a round trip it cannot be told
                // apart from an explicit 0.
                jsonGenerator.writeNumberField("goodsAttributeNum", object.getGoodsAttributeNum());
                jsonGenerator.writeNumberField("goodsAttributePrice", object.getGoodsAttributePrice());
                    if (object.getGoodsId() != null) {
                        jsonGenerator.writeStringField("goodsId", object.getGoodsId());
                    }
                jsonGenerator.writeNumberField("goodsIsOverseas", object.getGoodsIsOverseas());
                    if (object.getGoodsName() != null) {
                        jsonGenerator.writeStringField("goodsName", object.getGoodsName());
                    }
                    if (object.getId() != null) {
                        jsonGenerator.writeStringField("id", object.getId());
                    }
                jsonGenerator.writeNumberField("isSpecialSelling", object.getIsSpecialSelling());
                    if (object.getLogo() != null) {
                        jsonGenerator.writeStringField("logo", object.getLogo());
                    }
                    if (object.getProductId() != null) {
                        jsonGenerator.writeStringField("productId", object.getProductId());
                    }
                jsonGenerator.writeNumberField("productTax", object.getProductTax());
                    if (object.getShopId() != null) {
                        jsonGenerator.writeStringField("shopId", object.getShopId());
                    }
                jsonGenerator.writeNumberField("state", object.getState());
                    if (object.getTemporaryStatus() != null) {
                        jsonGenerator.writeStringField("temporaryStatus", object.getTemporaryStatus());
                    }
                    if (object.getUserId() != null) {
                        jsonGenerator.writeStringField("userId", object.getUserId());
                    }
        // This must pair with the writeStartObject above, or the generator is left with an
        // unclosed object.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
