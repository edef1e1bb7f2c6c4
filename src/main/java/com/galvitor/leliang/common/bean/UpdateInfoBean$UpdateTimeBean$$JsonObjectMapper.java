/*
 * Maps the nested UpdateTimeBean to and from JSON. parse reads one object field by field via
 * parseField and stores every value as text except time, which is read as a long. serialize writes
 * the non-null strings and always writes time.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * JSON serialization and parsing for {@link UpdateInfoBean.UpdateTimeBean}.
 *
 */
public final class UpdateInfoBean$UpdateTimeBean$$JsonObjectMapper extends JsonMapper<UpdateInfoBean.UpdateTimeBean> {

  /**
   * The UpdateInfoBean mapper calls this with the parser already on the updateTime value, so the
   * null-token advance below is skipped. The loop then stops on this object's END_OBJECT, which
   * leaves the outer loop to continue.
   */
  @Override
  public UpdateInfoBean.UpdateTimeBean parse(JsonParser jsonParser) throws IOException {
    UpdateInfoBean.UpdateTimeBean instance = new UpdateInfoBean.UpdateTimeBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null is skipped and yields null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over nested objects or arrays under keys not handled in parseField.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UpdateInfoBean.UpdateTimeBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Numeric date parts arrive as text, so month 5 becomes "5"; JSON null leaves a field null.
    if ("date".equals(fieldName)) {
      instance.date = jsonParser.getValueAsString(null);
    } else if ("day".equals(fieldName)) {
      instance.day = jsonParser.getValueAsString(null);
    } else if ("hours".equals(fieldName)) {
      instance.hours = jsonParser.getValueAsString(null);
    } else if ("minutes".equals(fieldName)) {
      instance.minutes = jsonParser.getValueAsString(null);
    } else if ("month".equals(fieldName)) {
      instance.month = jsonParser.getValueAsString(null);
    } else if ("nanos".equals(fieldName)) {
      instance.nanos = jsonParser.getValueAsString(null);
    } else if ("seconds".equals(fieldName)) {
      instance.seconds = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      // getValueAsLong reads numbers or numeric strings. Null or non-numeric text gives 0, which
      // matches the field's default.
      instance.time = jsonParser.getValueAsLong();
    } else if ("timezoneOffset".equals(fieldName)) {
      instance.timezoneOffset = jsonParser.getValueAsString(null);
    } else if ("year".equals(fieldName)) {
      instance.year = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UpdateInfoBean.UpdateTimeBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.date != null) {
      jsonGenerator.writeStringField("date", object.date);
    }
    if (object.day != null) {
      jsonGenerator.writeStringField("day", object.day);
    }
    if (object.hours != null) {
      jsonGenerator.writeStringField("hours", object.hours);
    }
    if (object.minutes != null) {
      jsonGenerator.writeStringField("minutes", object.minutes);
    }
    if (object.month != null) {
      jsonGenerator.writeStringField("month", object.month);
    }
    if (object.nanos != null) {
      jsonGenerator.writeStringField("nanos", object.nanos);
    }
    if (object.seconds != null) {
      jsonGenerator.writeStringField("seconds", object.seconds);
    }
    // Written even when zero, so a missing time serializes as "time": 0.
    jsonGenerator.writeNumberField("time", object.time);
    if (object.timezoneOffset != null) {
      jsonGenerator.writeStringField("timezoneOffset", object.timezoneOffset);
    }
    if (object.year != null) {
      jsonGenerator.writeStringField("year", object.year);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
