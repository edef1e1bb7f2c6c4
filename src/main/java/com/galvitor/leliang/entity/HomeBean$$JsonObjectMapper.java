/*
 * Converts between JSON and HomeBean with Jackson's streaming parser and generator. parse walks
 * the members of the top-level object and hands each one to parseField, which picks the target
 * field by member name. List members are read element by element through one static mapper per
 * element type, and specialSellingData is read as a single nested object. serialize writes the
 * members back in a fixed order and leaves out null members and null list elements. hotProduct and
 * youLikeProduct both go through PRODUCT_INFO_MAPPER.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.galvitor.leliang.common.bean.CategoryBean;
import com.galvitor.leliang.entity.parseBean.HotCatetory;
import com.galvitor.leliang.entity.parseBean.ProductInfo;
import com.galvitor.leliang.entity.parseBean.SpecialSellingData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HomeBean$$JsonObjectMapper extends JsonMapper<HomeBean> {
  /**
   * These mappers are looked up once, when the class initializes, and every call shares them, so
   * no lookup happens per element. Each of the seven types needs a LoganSquare mapper for these
   * lookups to succeed.
   */
  private static final JsonMapper<HomeBean.BannerPicBean> BANNER_PIC_BEAN_MAPPER = LoganSquare.mapperFor(HomeBean.BannerPicBean.class);
  private static final JsonMapper<HomeBean.BrandBean> BRAND_BEAN_MAPPER = LoganSquare.mapperFor(HomeBean.BrandBean.class);
  private static final JsonMapper<CategoryBean> CATEGORY_BEAN_MAPPER = LoganSquare.mapperFor(CategoryBean.class);
  private static final JsonMapper<HotCatetory> HOT_CATETORY_MAPPER = LoganSquare.mapperFor(HotCatetory.class);
  private static final JsonMapper<ProductInfo> PRODUCT_INFO_MAPPER = LoganSquare.mapperFor(ProductInfo.class);
  private static final JsonMapper<SpecialSellingData> SPECIAL_SELLING_DATA_MAPPER = LoganSquare.mapperFor(SpecialSellingData.class);
  private static final JsonMapper<HomeBean.TiyanShopBean> TIYAN_SHOP_BEAN_MAPPER = LoganSquare.mapperFor(HomeBean.TiyanShopBean.class);

  @Override
  public HomeBean parse(JsonParser jsonParser) throws IOException {
    HomeBean instance = new HomeBean();
    // A parser that has read nothing yet is moved onto its first token. A parser passed in
    // mid-stream already sits on this object's START_OBJECT and is left there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, including JSON null, returns null rather than an empty
    // HomeBean. skipChildren first steps over an array so the stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After parseField returns, the parser sits on the last token it consumed. For a known list
    // that token is END_ARRAY, and skipChildren does nothing. For an unknown member that holds an
    // object or array, the parser is still on the start token, and skipChildren jumps to the
    // matching end so the next nextToken reaches the next member name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A list member is rebuilt each time it occurs. An array yields a new ArrayList, and any other
    // value sets the field to null: "bannerPic": [] gives an empty list, but "bannerPic": {} or
    // null gives null. If a key repeats in the same object, only its last value is kept.
    if ("bannerPic".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HomeBean.BannerPicBean> collection = new ArrayList<HomeBean.BannerPicBean>();
        // nextToken moves onto each element's first token, and the banner mapper reads up to that
        // element's END_OBJECT, so the following nextToken lands on the next element or on
        // END_ARRAY. A null element makes that mapper return null, which is added as is: [null]
        // gives a one-element list holding null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(BANNER_PIC_BEAN_MAPPER.parse(jsonParser));
        }
        instance.bannerPic = collection;
      } else {
        instance.bannerPic = null;
      }
    } else if ("brandList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HomeBean.BrandBean> collection = new ArrayList<HomeBean.BrandBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(BRAND_BEAN_MAPPER.parse(jsonParser));
        }
        instance.brandList = collection;
      } else {
        instance.brandList = null;
      }
    } else if ("categoryList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CategoryBean> collection = new ArrayList<CategoryBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(CATEGORY_BEAN_MAPPER.parse(jsonParser));
        }
        instance.categoryList = collection;
      } else {
        instance.categoryList = null;
      }
    } else if ("hotCatetory".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HotCatetory> collection = new ArrayList<HotCatetory>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(HOT_CATETORY_MAPPER.parse(jsonParser));
        }
        instance.hotCatetory = collection;
      } else {
        instance.hotCatetory = null;
      }
    } else if ("hotProduct".equals(fieldName)) {
      // hotProduct and youLikeProduct share PRODUCT_INFO_MAPPER, so any change to how ProductInfo
      // is mapped affects both sections.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProductInfo> collection = new ArrayList<ProductInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(PRODUCT_INFO_MAPPER.parse(jsonParser));
        }
        instance.hotProduct = collection;
      } else {
        instance.hotProduct = null;
      }
    } else if ("specialSellingData".equals(fieldName)) {
      // This member is not a list. The field takes whatever the SpecialSellingData mapper returns
      // for the value at the current token.
      instance.specialSellingData = SPECIAL_SELLING_DATA_MAPPER.parse(jsonParser);
    } else if ("tiyanShop".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HomeBean.TiyanShopBean> collection = new ArrayList<HomeBean.TiyanShopBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(TIYAN_SHOP_BEAN_MAPPER.parse(jsonParser));
        }
        instance.tiyanShop = collection;
      } else {
        instance.tiyanShop = null;
      }
    } else if ("youLikeProduct".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProductInfo> collection = new ArrayList<ProductInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(PRODUCT_INFO_MAPPER.parse(jsonParser));
        }
        instance.youLikeProduct = collection;
      } else {
        instance.youLikeProduct = null;
      }
    }
  }

  @Override
  public void serialize(HomeBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the members are written into an object the caller has already
    // opened. Each nested call below passes true, so every element is written as a complete
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<HomeBean.BannerPicBean> lslocalbannerPic = object.bannerPic;
    // A null list leaves the member out entirely, while an empty list writes "bannerPic": [].
    // Parsing the output therefore restores null and empty lists as they were.
    if (lslocalbannerPic != null) {
      jsonGenerator.writeFieldName("bannerPic");
      jsonGenerator.writeStartArray();
      for (HomeBean.BannerPicBean element : lslocalbannerPic) {
        // Null elements are dropped, so the list [a, null, b] is written as two objects and reads
        // back as a two-element list.
        if (element != null) {
          BANNER_PIC_BEAN_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<HomeBean.BrandBean> lslocalbrandList = object.brandList;
    if (lslocalbrandList != null) {
      jsonGenerator.writeFieldName("brandList");
      jsonGenerator.writeStartArray();
      for (HomeBean.BrandBean element : lslocalbrandList) {
        if (element != null) {
          BRAND_BEAN_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<CategoryBean> lslocalcategoryList = object.categoryList;
    if (lslocalcategoryList != null) {
      jsonGenerator.writeFieldName("categoryList");
      jsonGenerator.writeStartArray();
      for (CategoryBean element : lslocalcategoryList) {
        if (element != null) {
          CATEGORY_BEAN_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<HotCatetory> lslocalhotCatetory = object.hotCatetory;
    if (lslocalhotCatetory != null) {
      jsonGenerator.writeFieldName("hotCatetory");
      jsonGenerator.writeStartArray();
      for (HotCatetory element : lslocalhotCatetory) {
        if (element != null) {
          HOT_CATETORY_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ProductInfo> lslocalhotProduct = object.hotProduct;
    if (lslocalhotProduct != null) {
      jsonGenerator.writeFieldName("hotProduct");
      jsonGenerator.writeStartArray();
      for (ProductInfo element : lslocalhotProduct) {
        if (element != null) {
          PRODUCT_INFO_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.specialSellingData != null) {
      jsonGenerator.writeFieldName("specialSellingData");
      SPECIAL_SELLING_DATA_MAPPER.serialize(object.specialSellingData, jsonGenerator, true);
    }
    List<HomeBean.TiyanShopBean> lslocaltiyanShop = object.tiyanShop;
    if (lslocaltiyanShop != null) {
      jsonGenerator.writeFieldName("tiyanShop");
      jsonGenerator.writeStartArray();
      for (HomeBean.TiyanShopBean element : lslocaltiyanShop) {
        if (element != null) {
          TIYAN_SHOP_BEAN_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ProductInfo> lslocalyouLikeProduct = object.youLikeProduct;
    if (lslocalyouLikeProduct != null) {
      jsonGenerator.writeFieldName("youLikeProduct");
      jsonGenerator.writeStartArray();
      for (ProductInfo element : lslocalyouLikeProduct) {
        if (element != null) {
          PRODUCT_INFO_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The member order in the output follows these statements, not the order in which the members
    // were parsed.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
