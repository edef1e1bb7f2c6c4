/*
 * Converts GoldConvert objects to and from JSON objects for LoganSquare, using Jackson's streaming
 * parser and generator. parse walks one JSON object token by token and hands each field's value to
 * parseField, which copies the four known keys into the bean and ignores every other key.
 * serialize writes those same four keys back and leaves out any whose value is null. The parser
 * must be positioned at, or just before, the object's opening brace when parse is called.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GoldConvert$$JsonObjectMapper extends JsonMapper<GoldConvert> {

  @Override
  public GoldConvert parse(JsonParser jsonParser) throws IOException {
    GoldConvert instance = new GoldConvert();
    // A fresh parser has no current token yet, so it is advanced once. A parser already positioned
    // by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a scalar, yields null. skipChildren
    // consumes a whole array so the caller's parser ends past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Step from the field name onto its value, so parseField sees the value as the current
      // token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array, skip to its matching end so the next nextToken lands
      // on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GoldConvert instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("convertTime".equals(fieldName)) {
      // getValueAsString returns the null default for JSON null, objects and arrays, and the text
      // form of numbers and booleans.
      instance.setConvertTime(jsonParser.getValueAsString(null));
    } else if ("convertibilityGrowth".equals(fieldName)) {
      // JSON null keeps the field null. Any other token goes through getValueAsDouble, which turns
      // numeric text such as "1.5" into 1.5 and unparseable text into 0.0.
      instance.setConvertibilityGrowth(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Double.valueOf(jsonParser.getValueAsDouble()));
    } else if ("receivedGrowingShellfish".equals(fieldName)) {
      instance.setReceivedGrowingShellfish(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Double.valueOf(jsonParser.getValueAsDouble()));
    } else if ("statusStr".equals(fieldName)) {
      instance.setStatusStr(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(GoldConvert object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getConvertTime() != null) {
      jsonGenerator.writeStringField("convertTime", object.getConvertTime());
    }
    // Null Doubles are omitted rather than written as JSON null, and parse leaves them null on the
    // way back.
    if (object.getConvertibilityGrowth() != null) {
      jsonGenerator.writeNumberField("convertibilityGrowth", object.getConvertibilityGrowth());
    }
    if (object.getReceivedGrowingShellfish() != null) {
      jsonGenerator.writeNumberField("receivedGrowingShellfish", object.getReceivedGrowingShellfish());
    }
    if (object.getStatusStr() != null) {
      jsonGenerator.writeStringField("statusStr", object.getStatusStr());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
