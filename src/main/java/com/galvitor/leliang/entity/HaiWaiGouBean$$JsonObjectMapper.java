/*
 * Converts HaiWaiGouBean objects to and from JSON for LoganSquare over Jackson's streaming API.
 * parse loops over one JSON object's fields and passes each value to parseField, which fills three
 * string keys and two int keys and ignores the rest. serialize writes the strings only when
 * non-null but always writes both ints.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HaiWaiGouBean$$JsonObjectMapper extends JsonMapper<HaiWaiGouBean> {

  @Override
  public HaiWaiGouBean parse(JsonParser jsonParser) throws IOException {
    HaiWaiGouBean instance = new HaiWaiGouBean();
    // Advance only when no token is current yet, so a parser positioned by an enclosing mapper
    // keeps its place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped whole and returns null instead of an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array under an ignored key, keeping the loop aligned on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HaiWaiGouBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("isHave".equals(fieldName)) {
      instance.setIsHave(jsonParser.getValueAsString(null));
    } else if ("isOverseas".equals(fieldName)) {
      instance.setIsOverseas(jsonParser.getValueAsString(null));
    } else if ("logisticsFlage".equals(fieldName)) {
      instance.setLogisticsFlage(jsonParser.getValueAsString(null));
    } else if ("otherNum".equals(fieldName)) {
      // getValueAsInt yields 0 for JSON null or non-numeric text, so missing, null and zero counts
      // all end up as 0.
      instance.setOtherNum(jsonParser.getValueAsInt());
    } else if ("overseaNum".equals(fieldName)) {
      instance.setOverseaNum(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(HaiWaiGouBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getIsHave() != null) {
      jsonGenerator.writeStringField("isHave", object.getIsHave());
    }
    if (object.getIsOverseas() != null) {
      jsonGenerator.writeStringField("isOverseas", object.getIsOverseas());
    }
    if (object.getLogisticsFlage() != null) {
      jsonGenerator.writeStringField("logisticsFlage", object.getLogisticsFlage());
    }
    // Ints have no null state, so both counts are written even when 0.
    jsonGenerator.writeNumberField("otherNum", object.getOtherNum());
    jsonGenerator.writeNumberField("overseaNum", object.getOverseaNum());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
