// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): not the real SDK; only what the app uses.
package com.tencent.mm.opensdk.modelmsg;

/** The content of a WXMediaMessage (here only WXWebpageObject). */
public interface IMediaObject {
}
