/*
 * Converts AmountMap to and from JSON as a LoganSquare JsonMapper. The class's fields are private,
 * so parseField stores values only through the setters and serialize reads them only through the
 * getters. parse walks the tokens of one object and routes each key's value to parseField. The
 * eight keys are fixed strings that must match the JSON exactly, including their spelling. All
 * values are kept as text, whatever JSON type they arrive as.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AmountMap$$JsonObjectMapper extends JsonMapper<AmountMap> {

  @Override
  public AmountMap parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so non-object input discards it and returns
    // null.
    AmountMap instance = new AmountMap();
    // An unread parser is moved onto its first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves to its value, lets parseField read it, then skips any nested
    // object or array that was not consumed.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AmountMap instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Numbers keep their source text: 12.50 is stored as "12.50", not "12.5". A JSON null, object
    // or array becomes null because of the null default.
    if ("availableAccount".equals(fieldName)) {
      // The setter is used instead of direct field access because the field is private.
      instance.setAvailableAccount(jsonParser.getValueAsString(null));
    } else if ("availableBlance".equals(fieldName)) {
      instance.setAvailableBlance(jsonParser.getValueAsString(null));
    } else if ("grouthBeiAccount".equals(fieldName)) {
      instance.setGrouthBeiAccount(jsonParser.getValueAsString(null));
    } else if ("grouthBeiBlance".equals(fieldName)) {
      instance.setGrouthBeiBlance(jsonParser.getValueAsString(null));
    } else if ("grouthJinAccount".equals(fieldName)) {
      instance.setGrouthJinAccount(jsonParser.getValueAsString(null));
    } else if ("grouthJinBlance".equals(fieldName)) {
      instance.setGrouthJinBlance(jsonParser.getValueAsString(null));
    } else if ("totalAccount".equals(fieldName)) {
      instance.setTotalAccount(jsonParser.getValueAsString(null));
    } else if ("totalBlance".equals(fieldName)) {
      instance.setTotalBlance(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AmountMap object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the fields are written into an object the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each key is written only when its value is non-null, so a fresh AmountMap serializes to {}
    // and a null value drops its key on a round trip.
    if (object.getAvailableAccount() != null) {
      jsonGenerator.writeStringField("availableAccount", object.getAvailableAccount());
    }
    if (object.getAvailableBlance() != null) {
      jsonGenerator.writeStringField("availableBlance", object.getAvailableBlance());
    }
    if (object.getGrouthBeiAccount() != null) {
      jsonGenerator.writeStringField("grouthBeiAccount", object.getGrouthBeiAccount());
    }
    if (object.getGrouthBeiBlance() != null) {
      jsonGenerator.writeStringField("grouthBeiBlance", object.getGrouthBeiBlance());
    }
    if (object.getGrouthJinAccount() != null) {
      jsonGenerator.writeStringField("grouthJinAccount", object.getGrouthJinAccount());
    }
    if (object.getGrouthJinBlance() != null) {
      jsonGenerator.writeStringField("grouthJinBlance", object.getGrouthJinBlance());
    }
    if (object.getTotalAccount() != null) {
      jsonGenerator.writeStringField("totalAccount", object.getTotalAccount());
    }
    if (object.getTotalBlance() != null) {
      jsonGenerator.writeStringField("totalBlance", object.getTotalBlance());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
