/*
 * Converts PinLunInfoBean to and from JSON through Jackson's streaming parser and generator. parse
 * walks one JSON object and passes each field value to parseField, which matches the key and
 * stores the value on the bean; serialize writes the non-null fields back. Every field is read as
 * text except evaluationPic, which is a list of strings.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON serialization and parsing for {@link PinLunInfoBean}.
 *
 */
public final class PinLunInfoBean$$JsonObjectMapper extends JsonMapper<PinLunInfoBean> {

  @Override
  public PinLunInfoBean parse(JsonParser jsonParser) throws IOException {
    PinLunInfoBean instance = new PinLunInfoBean();
    // A fresh parser has no current token, so it is advanced once. A parser already on a value, as
    // in a nested call, is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, string or array is skipped whole so the caller's parser stays aligned, and null
    // is returned instead of an empty bean.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // The name is read while the parser is on the FIELD_NAME token, then the parser moves onto
      // its value.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key whose value is an object or array, this skips to the closing token.
      // After a scalar or a fully read array it does nothing, so the loop lands on the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PinLunInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match case-sensitively and unknown ones are ignored. getValueAsString(null) gives the
    // text of numbers and booleans, so 3 becomes "3", and it gives null for JSON null.
    if ("attributeName".equals(fieldName)) {
      instance.attributeName = jsonParser.getValueAsString(null);
    } else if ("commentInfo".equals(fieldName)) {
      instance.commentInfo = jsonParser.getValueAsString(null);
    } else if ("createTime".equals(fieldName)) {
      instance.createTime = jsonParser.getValueAsString(null);
    } else if ("evaluationPic".equals(fieldName)) {
      // Any value other than an array, including JSON null, leaves the list null rather than
      // empty.
      if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        instance.evaluationPic = null;
      } else {
        List<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.evaluationPic = collection1;
      }
    } else if ("orderNo".equals(fieldName)) {
      instance.orderNo = jsonParser.getValueAsString(null);
    } else if ("productAttributeId".equals(fieldName)) {
      instance.productAttributeId = jsonParser.getValueAsString(null);
    } else if ("productIsOverseas".equals(fieldName)) {
      instance.productIsOverseas = jsonParser.getValueAsString(null);
    } else if ("productName".equals(fieldName)) {
      instance.productName = jsonParser.getValueAsString(null);
    } else if ("productPic".equals(fieldName)) {
      instance.productPic = jsonParser.getValueAsString(null);
    } else if ("productRealationId".equals(fieldName)) {
      instance.productRealationId = jsonParser.getValueAsString(null);
    } else if ("totalCount".equals(fieldName)) {
      instance.totalCount = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PinLunInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as JSON null.
    if (object.attributeName != null) {
      jsonGenerator.writeStringField("attributeName", object.attributeName);
    }
    if (object.commentInfo != null) {
      jsonGenerator.writeStringField("commentInfo", object.commentInfo);
    }
    if (object.createTime != null) {
      jsonGenerator.writeStringField("createTime", object.createTime);
    }
    List<String> lstevaluationPic = object.evaluationPic;
    if (lstevaluationPic != null) {
      jsonGenerator.writeFieldName("evaluationPic");
      jsonGenerator.writeStartArray();
      for (String element1 : lstevaluationPic) {
        // Null elements are dropped, so a list ["a", null] is written as ["a"] and shrinks on a
        // round trip.
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.orderNo != null) {
      jsonGenerator.writeStringField("orderNo", object.orderNo);
    }
    if (object.productAttributeId != null) {
      jsonGenerator.writeStringField("productAttributeId", object.productAttributeId);
    }
    if (object.productIsOverseas != null) {
      jsonGenerator.writeStringField("productIsOverseas", object.productIsOverseas);
    }
    if (object.productName != null) {
      jsonGenerator.writeStringField("productName", object.productName);
    }
    if (object.productPic != null) {
      jsonGenerator.writeStringField("productPic", object.productPic);
    }
    if (object.productRealationId != null) {
      jsonGenerator.writeStringField("productRealationId", object.productRealationId);
    }
    if (object.totalCount != null) {
      jsonGenerator.writeStringField("totalCount", object.totalCount);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
