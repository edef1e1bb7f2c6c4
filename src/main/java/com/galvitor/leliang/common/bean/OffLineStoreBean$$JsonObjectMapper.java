/*
 * Converts a shop record to and from JSON. parse moves to the top-level object and passes each key
 * to parseField, and serialize writes the fields back in a fixed order. Two values are lists of
 * strings and the rest are strings. The JSON key "logo" is held in the shopLogo field, so the key
 * and the field name differ there.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OffLineStoreBean$$JsonObjectMapper extends JsonMapper<OffLineStoreBean> {
  public OffLineStoreBean parse(JsonParser jsonParser) throws IOException {
    OffLineStoreBean instance = new OffLineStoreBean();
    // An unstarted parser is advanced once. If the value is not an object, for example JSON null,
    // it is skipped and null is returned.
    if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole value of an unrecognised key when it is an object or an array, which keeps
      // the loop on key tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(OffLineStoreBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("detailPic".equals(fieldName)) {
      // A non-array value such as null or a plain string sets detailPic to null; an empty array
      // yields an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.detailPic = collection1;
      } else {
        instance.detailPic = null;
      }
    } else if ("shopAddress".equals(fieldName)) {
      // Numbers become their text, so a shopId of 1024 is stored as "1024"; JSON null gives null.
      instance.shopAddress = jsonParser.getValueAsString(null);
    } else if ("shopId".equals(fieldName)) {
      instance.shopId = jsonParser.getValueAsString(null);
    } else if ("logo".equals(fieldName)) {
      // The incoming key is "logo", not "shopLogo", so a payload that uses the field name is
      // ignored.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item2;
          item2 = jsonParser.getValueAsString(null);
          collection2.add(item2);
        }
        instance.shopLogo = collection2;
      } else {
        instance.shopLogo = null;
      }
    } else if ("shopName".equals(fieldName)) {
      instance.shopName = jsonParser.getValueAsString(null);
    } else if ("shopPhone".equals(fieldName)) {
      instance.shopPhone = jsonParser.getValueAsString(null);
    } else if ("thumPic".equals(fieldName)) {
      instance.thumPic = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(OffLineStoreBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) jsonGenerator.writeStartObject();
    // The list key is written only when the list is non-null, and null entries inside it are left
    // out.
    List<String> ldetailPic = object.detailPic;
    if (ldetailPic != null) {
      jsonGenerator.writeFieldName("detailPic");
      jsonGenerator.writeStartArray();
      for (String sDetailPic : ldetailPic) {
        if (sDetailPic != null) {
          jsonGenerator.writeString(sDetailPic);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.shopAddress != null) {
      jsonGenerator.writeStringField("shopAddress", object.shopAddress);
    }
    if (object.shopId != null) {
      jsonGenerator.writeStringField("shopId", object.shopId);
    }
    List<String> llogo = object.shopLogo;
    if (llogo != null) {
      // Written under "logo" to match what parseField reads, so the output parses back into
      // shopLogo.
      jsonGenerator.writeFieldName("logo");
      jsonGenerator.writeStartArray();
      for (String sLogo : llogo) {
        if (sLogo != null) {
          jsonGenerator.writeString(sLogo);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.shopName != null) {
      jsonGenerator.writeStringField("shopName", object.shopName);
    }
    if (object.shopPhone != null) {
      jsonGenerator.writeStringField("shopPhone", object.shopPhone);
    }
    if (object.thumPic != null) {
      jsonGenerator.writeStringField("thumPic", object.thumPic);
    }
    // With writeStartAndEnd false the fields are written without braces, for the caller to place
    // inside an object it has opened.
    if (writeStartAndEnd) jsonGenerator.writeEndObject();
  }
}
