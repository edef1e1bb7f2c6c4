/*
 * Maps a circle search result, a list of circles and a list of topics, to and from JSON through
 * LoganSquare and Jackson's streaming parser and generator. parse checks for an object and passes
 * each key to parseField, which builds each list by handing every element to that element type's
 * mapper. serialize writes the same two keys back the same way. The two element mappers are shared
 * by all calls.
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

public final class CircleSearchResultBean$$JsonObjectMapper extends JsonMapper<CircleSearchResultBean> {
  /**
   * Looked up once when the class loads, so each element read or write reuses the same mapper.
   */
  private static final JsonMapper<CommunicationBean.InterestBean> COM_GALVITOR_LELIANG_ENTITY_COMMUNICATIONBEAN_INTERESTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CommunicationBean.InterestBean.class);
  private static final JsonMapper<CircleTopicBean> COM_GALVITOR_LELIANG_COMMON_BEAN_CIRCLETOPICBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CircleTopicBean.class);

  public CircleSearchResultBean parse(JsonParser jsonParser) throws IOException {
    CircleSearchResultBean instance = new CircleSearchResultBean();
    // A fresh parser has no current token, so it is advanced once. A parser already sitting on a
    // value, as when this is called for an array element, is used as is.
    if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
    // Anything other than an object, such as JSON null or a number, is skipped and yields null
    // rather than an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on the value's last token. skipChildren steps over an
      // unrecognised object or array as a whole, and does nothing for a scalar or for a list
      // already read to its END_ARRAY.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(CircleSearchResultBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("circleList".equals(fieldName)) {
      // A value that is not an array, including JSON null, sets the list to null; an empty array
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CommunicationBean.InterestBean> collection1 = new ArrayList<CommunicationBean.InterestBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CommunicationBean.InterestBean item1;
          // Whatever the element mapper returns is added as is, so the list holds exactly what it
          // produced.
          item1 = COM_GALVITOR_LELIANG_ENTITY_COMMUNICATIONBEAN_INTERESTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setCircleList(collection1);
      } else {
        instance.setCircleList(null);
      }
    } else if ("topicList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CircleTopicBean> collection2 = new ArrayList<CircleTopicBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CircleTopicBean item2;
          item2 = COM_GALVITOR_LELIANG_COMMON_BEAN_CIRCLETOPICBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.setTopicList(collection2);
      } else {
        instance.setTopicList(null);
      }
    }
  }

  public void serialize(CircleSearchResultBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) jsonGenerator.writeStartObject();
    List<CommunicationBean.InterestBean> lcircleList = object.getCircleList();
    // A null list writes no key at all, and null elements are dropped, so [a, null, b] is written
    // as two entries.
    if (lcircleList != null) {
      jsonGenerator.writeFieldName("circleList");
      jsonGenerator.writeStartArray();
      for (CommunicationBean.InterestBean sCircleList : lcircleList) {
        if (sCircleList != null) {
          COM_GALVITOR_LELIANG_ENTITY_COMMUNICATIONBEAN_INTERESTBEAN__JSONOBJECTMAPPER.serialize(sCircleList, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<CircleTopicBean> ltopicList = object.getTopicList();
    if (ltopicList != null) {
      jsonGenerator.writeFieldName("topicList");
      jsonGenerator.writeStartArray();
      for (CircleTopicBean sTopicList : ltopicList) {
        if (sTopicList != null) {
          COM_GALVITOR_LELIANG_COMMON_BEAN_CIRCLETOPICBEAN__JSONOBJECTMAPPER.serialize(sTopicList, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) jsonGenerator.writeEndObject();
  }
}
