/*
 * Maps a MothList to and from JSON for LoganSquare. parse loops over the fields of one object and
 * hands each to parseField, which stores the four known string values through the setters.
 * serialize writes them back through the getters and leaves out nulls.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MothList$$JsonObjectMapper extends JsonMapper<MothList> {

  @Override
  public MothList parse(JsonParser jsonParser) throws IOException {
    MothList instance = new MothList();
    // Advances once when the parser has not yet been moved onto a token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for input that is not an object, after skipping it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested object or array this skips to its end. After a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MothList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("date".equals(fieldName)) {
      // A value of 300 is stored as "300". A JSON null is stored as null.
      instance.setDate(jsonParser.getValueAsString(null));
    } else if ("in".equals(fieldName)) {
      instance.setIn(jsonParser.getValueAsString(null));
    } else if ("mothDate".equals(fieldName)) {
      instance.setMothDate(jsonParser.getValueAsString(null));
    } else if ("out".equals(fieldName)) {
      instance.setOut(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(MothList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDate() != null) {
      jsonGenerator.writeStringField("date", object.getDate());
    }
    // "in" and "out" are written only when set, so an object with neither comes out as just its
    // date fields.
    if (object.getIn() != null) {
      jsonGenerator.writeStringField("in", object.getIn());
    }
    if (object.getMothDate() != null) {
      jsonGenerator.writeStringField("mothDate", object.getMothDate());
    }
    if (object.getOut() != null) {
      jsonGenerator.writeStringField("out", object.getOut());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
