/*
 * Converts a brand entry between JSON and HomeBean.BrandBean, reading and writing three string
 * members: brandId, brandLogo and brandName. parse visits each member of the object and lets
 * parseField pick the matching field. serialize writes each member only if its value is not null.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeBean$BrandBean$$JsonObjectMapper extends JsonMapper<HomeBean.BrandBean> {

  @Override
  public HomeBean.BrandBean parse(JsonParser jsonParser) throws IOException {
    HomeBean.BrandBean instance = new HomeBean.BrandBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null in place of a brand returns null here, and the HomeBean mapper then stores it as
    // a null element in brandList.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Members other than the three names are ignored. If such a member holds an object or array,
      // skipChildren moves past it so the loop resumes at the next member name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeBean.BrandBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brandId".equals(fieldName)) {
      instance.brandId = jsonParser.getValueAsString(null);
    } else if ("brandLogo".equals(fieldName)) {
      instance.brandLogo = jsonParser.getValueAsString(null);
    } else if ("brandName".equals(fieldName)) {
      instance.brandName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HomeBean.BrandBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so parsing the output leaves them
    // null again.
    if (object.brandId != null) {
      jsonGenerator.writeStringField("brandId", object.brandId);
    }
    if (object.brandLogo != null) {
      jsonGenerator.writeStringField("brandLogo", object.brandLogo);
    }
    if (object.brandName != null) {
      jsonGenerator.writeStringField("brandName", object.brandName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
