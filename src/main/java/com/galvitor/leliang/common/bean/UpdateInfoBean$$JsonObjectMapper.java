/*
 * Maps UpdateInfoBean to and from JSON with Jackson streaming calls. parse steps through one
 * object and hands each value to parseField, which stores strings and ints and delegates the
 * nested updateTime object to the UpdateTimeBean mapper. serialize mirrors this and writes the
 * nested object through the same mapper. Absent string fields stay null and absent int fields stay
 * 0.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * JSON serialization and parsing for {@link UpdateInfoBean}.
 *
 */
public final class UpdateInfoBean$$JsonObjectMapper extends JsonMapper<UpdateInfoBean> {
  /**
   * Looked up once when the class loads and shared by every call, for both reading and writing the
   * nested updateTime object.
   */
  private static final JsonMapper<UpdateInfoBean.UpdateTimeBean> UPDATE_TIME_BEAN_MAPPER = LoganSquare.mapperFor(UpdateInfoBean.UpdateTimeBean.class);

  @Override
  public UpdateInfoBean parse(JsonParser jsonParser) throws IOException {
    UpdateInfoBean instance = new UpdateInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, is skipped whole and null is returned.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array under an unknown key. After updateTime, the nested parse has
      // already consumed up to its END_OBJECT, so this does nothing there.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UpdateInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("forceUpdate".equals(fieldName)) {
      // getValueAsInt turns the string "1" into 1 and gives 0 for JSON null or non-numeric text,
      // so 0 also means unset.
      instance.forceUpdate = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    } else if ("isShow".equals(fieldName)) {
      instance.isShow = jsonParser.getValueAsString(null);
    } else if ("jumpPageName".equals(fieldName)) {
      instance.jumpPageName = jsonParser.getValueAsString(null);
    } else if ("phoneType".equals(fieldName)) {
      instance.phoneType = jsonParser.getValueAsString(null);
    } else if ("showPage".equals(fieldName)) {
      instance.showPage = jsonParser.getValueAsString(null);
    } else if ("updateTime".equals(fieldName)) {
      // The nested parse returns null when the value is not an object, for example "updateTime":
      // null.
      instance.updateTime = UPDATE_TIME_BEAN_MAPPER.parse(jsonParser);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UpdateInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    // Primitive fields are always written, so a bean parsed from JSON without forceUpdate
    // serializes with forceUpdate 0.
    jsonGenerator.writeNumberField("forceUpdate", object.forceUpdate);
    jsonGenerator.writeNumberField("id", object.id);
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    if (object.isShow != null) {
      jsonGenerator.writeStringField("isShow", object.isShow);
    }
    if (object.jumpPageName != null) {
      jsonGenerator.writeStringField("jumpPageName", object.jumpPageName);
    }
    if (object.phoneType != null) {
      jsonGenerator.writeStringField("phoneType", object.phoneType);
    }
    if (object.showPage != null) {
      jsonGenerator.writeStringField("showPage", object.showPage);
    }
    if (object.updateTime != null) {
      jsonGenerator.writeFieldName("updateTime");
      // true is needed because only the field name was written; the nested mapper supplies the
      // braces.
      UPDATE_TIME_BEAN_MAPPER.serialize(object.updateTime, jsonGenerator, true);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
