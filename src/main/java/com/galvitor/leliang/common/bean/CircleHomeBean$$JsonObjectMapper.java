/*
 * Builds and writes CircleHomeBean from a JSON object with three arrays: circle, circle_LLK and
 * forumBannerList. Each is parsed and written item by item through its own element mapper. parse
 * moves key by key and passes each value to parseField, whose three list branches follow one
 * pattern: an array becomes an ArrayList and anything else becomes null. serialize writes each
 * non-null list as a named array, so a null list is left out rather than written as null.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.galvitor.leliang.entity.CommunicationBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CircleHomeBean$$JsonObjectMapper extends JsonMapper<CircleHomeBean> {
  /**
   * The three element mappers are looked up from LoganSquare once, when this class is initialised,
   * and shared by all calls.
   */
  private static final JsonMapper<CommunicationBean.InterestBean> INTEREST_BEAN_MAPPER = LoganSquare.mapperFor(CommunicationBean.InterestBean.class);
  private static final JsonMapper<CircleTopicBean> CIRCLE_TOPIC_BEAN_MAPPER = LoganSquare.mapperFor(CircleTopicBean.class);
  private static final JsonMapper<CircleHomeBean.CircleBanner> CIRCLE_BANNER_MAPPER = LoganSquare.mapperFor(CircleHomeBean.CircleBanner.class);

  @Override
  public CircleHomeBean parse(JsonParser jsonParser) throws IOException {
    CircleHomeBean instance = new CircleHomeBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Stops at anything other than an object start: the whole value is skipped and null is
    // returned instead of a bean.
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
  public void parseField(CircleHomeBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("circle".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CommunicationBean.InterestBean> collection = new ArrayList<CommunicationBean.InterestBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each turn of the loop moves the parser onto an element's first token. The nested parse
          // then reads that element to its end, so the next nextToken sees the following element
          // or END_ARRAY.
          collection.add(INTEREST_BEAN_MAPPER.parse(jsonParser));
        }
        instance.setCircle(collection);
      } else {
        // A value that is not an array, such as null or a single object, leaves circle null; the
        // outer skipChildren then steps over a lone object.
        instance.setCircle(null);
      }
    } else if ("circle_LLK".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CircleTopicBean> collection = new ArrayList<CircleTopicBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(CIRCLE_TOPIC_BEAN_MAPPER.parse(jsonParser));
        }
        instance.setCircle_LLK(collection);
      } else {
        instance.setCircle_LLK(null);
      }
    } else if ("forumBannerList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CircleHomeBean.CircleBanner> collection = new ArrayList<CircleHomeBean.CircleBanner>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(CIRCLE_BANNER_MAPPER.parse(jsonParser));
        }
        instance.setForumBannerList(collection);
      } else {
        instance.setForumBannerList(null);
      }
    }
  }

  @Override
  public void serialize(CircleHomeBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CommunicationBean.InterestBean> lslocalcircle = object.getCircle();
    // An empty list is still written, as []; only a null list drops the key.
    if (lslocalcircle != null) {
      jsonGenerator.writeFieldName("circle");
      jsonGenerator.writeStartArray();
      for (CommunicationBean.InterestBean element : lslocalcircle) {
        if (element != null) {
          INTEREST_BEAN_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<CircleTopicBean> lslocalcircle_LLK = object.getCircle_LLK();
    if (lslocalcircle_LLK != null) {
      jsonGenerator.writeFieldName("circle_LLK");
      jsonGenerator.writeStartArray();
      for (CircleTopicBean element : lslocalcircle_LLK) {
        if (element != null) {
          CIRCLE_TOPIC_BEAN_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<CircleHomeBean.CircleBanner> lslocalforumBannerList = object.getForumBannerList();
    if (lslocalforumBannerList != null) {
      jsonGenerator.writeFieldName("forumBannerList");
      jsonGenerator.writeStartArray();
      for (CircleHomeBean.CircleBanner element : lslocalforumBannerList) {
        if (element != null) {
          // Passing true gives each nested object its own braces; null banners are dropped from
          // the output array.
          CIRCLE_BANNER_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
