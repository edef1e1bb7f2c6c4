/*
 * Converts an Address to and from a JSON object for LoganSquare. parse verifies that the input is
 * an object, then passes each field to parseField, which stores the eight known string values
 * through the setters. serialize writes each non-null value back under the same key, so a parse
 * followed by serialize keeps the known fields and drops any unknown ones.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Address$$JsonObjectMapper extends JsonMapper<Address> {

  @Override
  public Address parse(JsonParser jsonParser) throws IOException {
    Address instance = new Address();
    // A parser that has not been advanced has no current token, so one step is taken first.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input such as null or an array is skipped and gives null, not an empty Address.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that was not read, so the loop lands on the next name.
      // After a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Address instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address".equals(fieldName)) {
      // A numeric value such as 110000 is stored as the string "110000", and a JSON null stores
      // null. Names other than these eight change nothing.
      instance.setAddress(jsonParser.getValueAsString(null));
    } else if ("cityId".equals(fieldName)) {
      instance.setCityId(jsonParser.getValueAsString(null));
    } else if ("districtId".equals(fieldName)) {
      instance.setDistrictId(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("ifDefault".equals(fieldName)) {
      instance.setIfDefault(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("phone".equals(fieldName)) {
      instance.setPhone(jsonParser.getValueAsString(null));
    } else if ("provinceId".equals(fieldName)) {
      instance.setProvinceId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Address object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has opened the object and will close it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so an Address with only an id
    // comes out as just that key.
    if (object.getAddress() != null) {
      jsonGenerator.writeStringField("address", object.getAddress());
    }
    if (object.getCityId() != null) {
      jsonGenerator.writeStringField("cityId", object.getCityId());
    }
    if (object.getDistrictId() != null) {
      jsonGenerator.writeStringField("districtId", object.getDistrictId());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getIfDefault() != null) {
      jsonGenerator.writeStringField("ifDefault", object.getIfDefault());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getPhone() != null) {
      jsonGenerator.writeStringField("phone", object.getPhone());
    }
    if (object.getProvinceId() != null) {
      jsonGenerator.writeStringField("provinceId", object.getProvinceId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
