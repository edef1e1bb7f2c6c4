/*
 * Reads and writes Special objects as JSON through Jackson's streaming parser and generator, as a
 * LoganSquare JsonMapper. parse checks that the input is an object, then walks its fields and
 * hands each value to parseField, which matches the name and calls the matching setter. serialize
 * writes the fields back out in a fixed order.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Special$$JsonObjectMapper extends JsonMapper<Special> {

  @Override
  public Special parse(JsonParser jsonParser) throws IOException {
    Special instance = new Special();
    // A parser that has not been read yet has no current token, so it is moved once onto the first
    // token of the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, is skipped as a whole and
    // gives null rather than an empty Special.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of a nested object or array, skipChildren moves
      // to its end, so the next nextToken lands on a field name. This covers unknown fields and
      // values read as scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Special instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly, and a name not listed here falls through every branch and is
    // ignored.
    if ("day".equals(fieldName)) {
      instance.setDay(jsonParser.getValueAsLong());
    } else if ("endTime".equals(fieldName)) {
      instance.setEndTime(jsonParser.getValueAsString(null));
    } else if ("hour".equals(fieldName)) {
      instance.setHour(jsonParser.getValueAsLong());
    } else if ("minute".equals(fieldName)) {
      instance.setMinute(jsonParser.getValueAsLong());
    } else if ("second".equals(fieldName)) {
      instance.setSecond(jsonParser.getValueAsLong());
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(Special object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("day", object.getDay());
    // endTime is left out when null, while the numeric fields are always written, so a status of 0
    // still appears.
    if (object.getEndTime() != null) {
      jsonGenerator.writeStringField("endTime", object.getEndTime());
    }
    jsonGenerator.writeNumberField("hour", object.getHour());
    jsonGenerator.writeNumberField("minute", object.getMinute());
    jsonGenerator.writeNumberField("second", object.getSecond());
    jsonGenerator.writeNumberField("status", object.getStatus());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
