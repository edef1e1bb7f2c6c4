/*
 * Maps a banner entry between JSON and HomeBean.BannerPicBean. parse walks the object's members
 * through parseField. serialize writes them back, always writing the int categoryNo and writing
 * logo only when it is not null.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeBean$BannerPicBean$$JsonObjectMapper extends JsonMapper<HomeBean.BannerPicBean> {

  @Override
  public HomeBean.BannerPicBean parse(JsonParser jsonParser) throws IOException {
    HomeBean.BannerPicBean instance = new HomeBean.BannerPicBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeBean.BannerPicBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categoryNo".equals(fieldName)) {
      // getValueAsInt turns numeric text into its number and anything it cannot convert, such as a
      // JSON null, into 0. So "categoryNo": "7" gives 7, and 2.9 is truncated to 2.
      instance.categoryNo = jsonParser.getValueAsInt();
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HomeBean.BannerPicBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // categoryNo is a primitive, so a bean that never had it set still writes "categoryNo": 0.
    // After a round trip, a missing key looks the same as an explicit 0.
    jsonGenerator.writeNumberField("categoryNo", object.categoryNo);
    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
