/*
 * Converts Data to and from JSON using Jackson's streaming parser and generator, in the form
 * LoganSquare's JsonMapper defines. parse walks one JSON object key by key and hands each value to
 * parseField, which calls the matching setter. serialize writes the getters back out under the
 * same key names. Nested comment info, product attributes and recommended products go to the
 * mappers LoganSquare resolves for their types, so each recommended product is itself read and
 * written through a Data mapper. The three mapper fields are static and shared by every call.
 */
package com.galvitor.leliang.entity.parseBean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.galvitor.leliang.common.bean.CommentInfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Data$$JsonObjectMapper extends JsonMapper<Data> {
  /**
   * Resolved once when the class loads. It is used for each element of recomendProduct, so nested
   * products are read and written by whatever mapper LoganSquare returns for Data.
   */
  private static final JsonMapper<Data> dataMapper = LoganSquare.mapperFor(Data.class);
  private static final JsonMapper<CommentInfoBean> commentInfoBeanMapper = LoganSquare.mapperFor(CommentInfoBean.class);
  private static final JsonMapper<ProductAttributesListBean> productAttributesListBeanMapper = LoganSquare.mapperFor(ProductAttributesListBean.class);

  @Override
  public Data parse(JsonParser jsonParser) throws IOException {
    Data instance = null;
    // Created before the token check and dropped when the input turns out not to be an object.
    instance = new Data();
    // A fresh parser has no current token yet, so one nextToken is taken to reach the first token.
    // A parser already on the object's START_OBJECT, as it is for nested elements, is left where
    // it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null, a string or a number, yields null rather than an empty
    // Data. skipChildren steps over an array or object so the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn starts on a FIELD_NAME. The loop stops at this object's own END_OBJECT because
    // nested values have already been consumed, either inside parseField or by skipChildren.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When parseField ignored a key whose value is an object or array, this skips the whole
      // subtree. When the value was handled, the parser already sits on a scalar or closing token,
      // and skipChildren does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Called with the parser on the value token for fieldName. Keys match case-sensitively, and
   * unknown keys leave the instance untouched. String fields use getValueAsString(null), so a
   * number or boolean becomes its text ("soldNum": 12 stores "12"). A JSON null, an object or an
   * array stores null and overwrites any initializer default.
   */
  @Override
  public void parseField(Data instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("backRebate".equals(fieldName)) {
      instance.setBackRebate(jsonParser.getValueAsString(null));
    } else if ("categoryNo".equals(fieldName)) {
      instance.setCategoryNo(jsonParser.getValueAsString(null));
    } else if ("commentInfo".equals(fieldName)) {
      // The CommentInfoBean mapper consumes the nested value starting from the current token.
      instance.setCommentInfo(commentInfoBeanMapper.parse(jsonParser));
    } else if ("descrPhotos".equals(fieldName)) {
      // Anything other than an array, including JSON null, sets the list to null rather than to an
      // empty list. Each element token is read as a string, so a JSON null element stays as a null
      // entry: ["a", null] gives a two-entry list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String value1;
          value1 = jsonParser.getValueAsString(null);
          collection1.add(value1);
        }
        instance.setDescrPhotos(collection1);
      } else {
        instance.setDescrPhotos(null);
      }
    } else if ("expressFee".equals(fieldName)) {
      instance.setExpressFee(jsonParser.getValueAsString(null));
    } else if ("feature1".equals(fieldName)) {
      instance.setFeature1(jsonParser.getValueAsString(null));
    } else if ("feature2".equals(fieldName)) {
      instance.setFeature2(jsonParser.getValueAsString(null));
    } else if ("feature3".equals(fieldName)) {
      instance.setFeature3(jsonParser.getValueAsString(null));
    } else if ("feature4".equals(fieldName)) {
      instance.setFeature4(jsonParser.getValueAsString(null));
    } else if ("highestPrice".equals(fieldName)) {
      instance.setHighestPrice(jsonParser.getValueAsString(null));
    } else if ("hotIntroduce".equals(fieldName)) {
      instance.setHotIntroduce(jsonParser.getValueAsString(null));
    } else if ("hotPic".equals(fieldName)) {
      instance.setHotPic(jsonParser.getValueAsString(null));
    } else if ("hotTitle".equals(fieldName)) {
      instance.setHotTitle(jsonParser.getValueAsString(null));
    } else if ("hotType".equals(fieldName)) {
      instance.setHotType(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("ifHasCollected".equals(fieldName)) {
      instance.setIfHasCollected(jsonParser.getValueAsString(null));
    } else if ("isSpecialSelling".equals(fieldName)) {
      instance.setIsSpecialSelling(jsonParser.getValueAsString(null));
    } else if ("logo".equals(fieldName)) {
      instance.setLogo(jsonParser.getValueAsString(null));
    } else if ("logoPhotos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String value1;
          value1 = jsonParser.getValueAsString(null);
          collection1.add(value1);
        }
        instance.setLogoPhotos(collection1);
      } else {
        instance.setLogoPhotos(null);
      }
    } else if ("lowestPrice".equals(fieldName)) {
      instance.setLowestPrice(jsonParser.getValueAsString(null));
    } else if ("nowPrice".equals(fieldName)) {
      instance.setNowPrice(jsonParser.getValueAsString(null));
    } else if ("originalPrice".equals(fieldName)) {
      instance.setOriginalPrice(jsonParser.getValueAsString(null));
    } else if ("productAttributesList".equals(fieldName)) {
      // Each element is passed to the ProductAttributesListBean mapper while the parser sits on
      // that element's first token. The loop's nextToken then moves past whatever that mapper
      // consumed.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProductAttributesListBean> collection1 = new ArrayList<ProductAttributesListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProductAttributesListBean value1 = null;
          value1 = productAttributesListBeanMapper.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setProductAttributesList(collection1);
      } else {
        instance.setProductAttributesList(null);
      }
    } else if ("productCountry".equals(fieldName)) {
      instance.setProductCountry(jsonParser.getValueAsString(null));
    } else if ("productFreight".equals(fieldName)) {
      instance.setProductFreight(jsonParser.getValueAsString(null));
    } else if ("productIsOverseas".equals(fieldName)) {
      instance.setProductIsOverseas(jsonParser.getValueAsString(null));
    } else if ("productName".equals(fieldName)) {
      instance.setProductName(jsonParser.getValueAsString(null));
    } else if ("productRelationId".equals(fieldName)) {
      instance.setProductRelationId(jsonParser.getValueAsString(null));
    } else if ("productTax".equals(fieldName)) {
      instance.setProductTax(jsonParser.getValueAsString(null));
    } else if ("productWarehouse".equals(fieldName)) {
      instance.setProductWarehouse(jsonParser.getValueAsString(null));
    } else if ("recomendProduct".equals(fieldName)) {
      // This parse is recursive: each element is parsed as a full Data through dataMapper, so
      // recommended products can carry their own recomendProduct lists. A null element is also
      // passed to that mapper, and whatever it returns is added to the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Data> collection1 = new ArrayList<Data>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Data value1 = null;
          value1 = dataMapper.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setRecomendProduct(collection1);
      } else {
        instance.setRecomendProduct(null);
      }
    } else if ("sendAdrCity".equals(fieldName)) {
      instance.setSendAdrCity(jsonParser.getValueAsString(null));
    } else if ("sendAdrProv".equals(fieldName)) {
      instance.setSendAdrProv(jsonParser.getValueAsString(null));
    } else if ("shareLinks".equals(fieldName)) {
      instance.setShareLinks(jsonParser.getValueAsString(null));
    } else if ("soldNum".equals(fieldName)) {
      instance.setSoldNum(jsonParser.getValueAsString(null));
    } else if ("specialStartTime".equals(fieldName)) {
      instance.setSpecialStartTime(jsonParser.getValueAsString(null));
    } else if ("specialStatus".equals(fieldName)) {
      // getValueAsInt() turns a numeric string such as "2" into 2. It returns 0 for null or any
      // value it cannot convert, so a present but unusable specialStatus becomes 0.
      instance.setSpecialStatus(jsonParser.getValueAsInt());
    } else if ("state".equals(fieldName)) {
      // Uses the same conversion, so "state": null stores 0, while a missing key keeps Data's
      // default of -1.
      instance.setState(jsonParser.getValueAsInt());
    } else if ("thumpicPhotos".equals(fieldName)) {
      instance.setThumpicPhotos(jsonParser.getValueAsString(null));
    } else if ("videoUrl".equals(fieldName)) {
      instance.setVideoUrl(jsonParser.getValueAsString(null));
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are emitted, for a caller that has already opened
   * the enclosing object. Keys come out in the order parseField checks them. A null String field
   * is left out entirely, so reading the output back gives Data's default rather than null: a null
   * highestPrice is written as nothing and comes back as "0".
   */
  @Override
  public void serialize(Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBackRebate() != null) {
      jsonGenerator.writeStringField("backRebate", object.getBackRebate());
    }
    if (object.getCategoryNo() != null) {
      jsonGenerator.writeStringField("categoryNo", object.getCategoryNo());
    }
    if (object.getCommentInfo() != null) {
      jsonGenerator.writeFieldName("commentInfo");
      commentInfoBeanMapper.serialize(object.getCommentInfo(), jsonGenerator, true);
    }
    // A null list is left out, but an empty list is written as []. Null entries are dropped, so a
    // list parsed from ["a", null] is written back as ["a"].
    List<String> descrPhotosList = object.getDescrPhotos();
    if (descrPhotosList != null) {
      jsonGenerator.writeFieldName("descrPhotos");
      jsonGenerator.writeStartArray();
      for (String value1 : descrPhotosList) {
        if (value1 != null) {
          jsonGenerator.writeString(value1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getExpressFee() != null) {
      jsonGenerator.writeStringField("expressFee", object.getExpressFee());
    }
    if (object.getFeature1() != null) {
      jsonGenerator.writeStringField("feature1", object.getFeature1());
    }
    if (object.getFeature2() != null) {
      jsonGenerator.writeStringField("feature2", object.getFeature2());
    }
    if (object.getFeature3() != null) {
      jsonGenerator.writeStringField("feature3", object.getFeature3());
    }
    if (object.getFeature4() != null) {
      jsonGenerator.writeStringField("feature4", object.getFeature4());
    }
    if (object.getHighestPrice() != null) {
      jsonGenerator.writeStringField("highestPrice", object.getHighestPrice());
    }
    if (object.getHotIntroduce() != null) {
      jsonGenerator.writeStringField("hotIntroduce", object.getHotIntroduce());
    }
    if (object.getHotPic() != null) {
      jsonGenerator.writeStringField("hotPic", object.getHotPic());
    }
    if (object.getHotTitle() != null) {
      jsonGenerator.writeStringField("hotTitle", object.getHotTitle());
    }
    if (object.getHotType() != null) {
      jsonGenerator.writeStringField("hotType", object.getHotType());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getIfHasCollected() != null) {
      jsonGenerator.writeStringField("ifHasCollected", object.getIfHasCollected());
    }
    if (object.getIsSpecialSelling() != null) {
      jsonGenerator.writeStringField("isSpecialSelling", object.getIsSpecialSelling());
    }
    if (object.getLogo() != null) {
      jsonGenerator.writeStringField("logo", object.getLogo());
    }
    List<String> logoPhotosList = object.getLogoPhotos();
    if (logoPhotosList != null) {
      jsonGenerator.writeFieldName("logoPhotos");
      jsonGenerator.writeStartArray();
      for (String value2 : logoPhotosList) {
        if (value2 != null) {
          jsonGenerator.writeString(value2);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getLowestPrice() != null) {
      jsonGenerator.writeStringField("lowestPrice", object.getLowestPrice());
    }
    if (object.getNowPrice() != null) {
      jsonGenerator.writeStringField("nowPrice", object.getNowPrice());
    }
    if (object.getOriginalPrice() != null) {
      jsonGenerator.writeStringField("originalPrice", object.getOriginalPrice());
    }
    // Each non-null attribute is written as a complete object with its own braces, which is why
    // the flag is true.
    List<ProductAttributesListBean> attributesList = object.getProductAttributesList();
    if (attributesList != null) {
      jsonGenerator.writeFieldName("productAttributesList");
      jsonGenerator.writeStartArray();
      for (ProductAttributesListBean value3 : attributesList) {
        if (value3 != null) {
          productAttributesListBeanMapper.serialize(value3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getProductCountry() != null) {
      jsonGenerator.writeStringField("productCountry", object.getProductCountry());
    }
    if (object.getProductFreight() != null) {
      jsonGenerator.writeStringField("productFreight", object.getProductFreight());
    }
    if (object.getProductIsOverseas() != null) {
      jsonGenerator.writeStringField("productIsOverseas", object.getProductIsOverseas());
    }
    if (object.getProductName() != null) {
      jsonGenerator.writeStringField("productName", object.getProductName());
    }
    if (object.getProductRelationId() != null) {
      jsonGenerator.writeStringField("productRelationId", object.getProductRelationId());
    }
    if (object.getProductTax() != null) {
      jsonGenerator.writeStringField("productTax", object.getProductTax());
    }
    if (object.getProductWarehouse() != null) {
      jsonGenerator.writeStringField("productWarehouse", object.getProductWarehouse());
    }
    // Nested products are written through dataMapper with their own braces, recursing as deep as
    // the recommendation lists go.
    List<Data> recommendList = object.getRecomendProduct();
    if (recommendList != null) {
      jsonGenerator.writeFieldName("recomendProduct");
      jsonGenerator.writeStartArray();
      for (Data value4 : recommendList) {
        if (value4 != null) {
          dataMapper.serialize(value4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getSendAdrCity() != null) {
      jsonGenerator.writeStringField("sendAdrCity", object.getSendAdrCity());
    }
    if (object.getSendAdrProv() != null) {
      jsonGenerator.writeStringField("sendAdrProv", object.getSendAdrProv());
    }
    if (object.getShareLinks() != null) {
      jsonGenerator.writeStringField("shareLinks", object.getShareLinks());
    }
    if (object.getSoldNum() != null) {
      jsonGenerator.writeStringField("soldNum", object.getSoldNum());
    }
    if (object.getSpecialStartTime() != null) {
      jsonGenerator.writeStringField("specialStartTime", object.getSpecialStartTime());
    }
    // The two int fields cannot be null, so they are written on every call, including the values 0
    // and -1.
    jsonGenerator.writeNumberField("specialStatus", object.getSpecialStatus());
    jsonGenerator.writeNumberField("state", object.getState());
    if (object.getThumpicPhotos() != null) {
      jsonGenerator.writeStringField("thumpicPhotos", object.getThumpicPhotos());
    }
    if (object.getVideoUrl() != null) {
      jsonGenerator.writeStringField("videoUrl", object.getVideoUrl());
    }
    // The object is closed only when this call opened it, which keeps the braces balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
