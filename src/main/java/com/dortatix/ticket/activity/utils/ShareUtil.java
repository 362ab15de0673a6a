/*
 * Opens the one-key share panel through four overloads. Each one initialises the share SDK, builds
 * a fresh OnekeyShare, hides the Sina Weibo, email and short-message targets, fills in title, text
 * and link fields, and then calls show. The overloads differ in where the fields come from. The
 * no-argument form uses fixed shop text and a fixed local image, the text form shares only caller
 * text in dialog mode, and the two Activity forms take title, text, comment, link and image from
 * the caller. Nothing is kept between calls, so each call configures its own panel from scratch.
 */
package com.dortatix.ticket.activity.utils;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;

import com.dortatix.ticket.activity.MyApplication;
import com.dortatix.ticket.activity.R;

public class ShareUtil {
	/**
	 * Shares fixed content: the app name as title and site name, a constant shop text and link,
	 * and a local image file, shown on the given context.
	 */
	public static void share(Context activity) {
		// The SDK is initialised on every call before the OnekeyShare is built, so callers need no
		// separate setup step.
		ShareSDK.initSDK(activity);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 隐藏新浪微博
		oks.addHiddenPlatform(SinaWeibo.NAME);
		// Email and short messages are hidden along with Weibo, so these three targets never
		// appear in the panel.
		oks.addHiddenPlatform(Email.NAME);
		oks.addHiddenPlatform(ShortMessage.NAME);
		// title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
		oks.setTitle(MyApplication.getContext().getString(R.string.app_name));
		// titleUrl是标题的网络链接，QQ和QQ空间等使用
		oks.setTitleUrl("http://www.shop.example");
		// text是分享文本，所有平台都需要这个字段
		oks.setText("我是示例商城~http://www.shop.example");
		// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
		oks.setImagePath("/sdcard/test.png");
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl("http://www.shop.example");
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("示例商城");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(MyApplication.getContext().getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("http://www.shop.example");
		// 启动分享GUI
		oks.show(activity);
	}

	/**
	 * Shares only the caller's text, with the app name as title and site name; no title link, URL,
	 * comment or image is set.
	 */
	public static void share(Context activity ,String text) {
		ShareSDK.initSDK(activity);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 隐藏新浪微博
		oks.addHiddenPlatform(SinaWeibo.NAME);
		oks.addHiddenPlatform(Email.NAME);
		oks.addHiddenPlatform(ShortMessage.NAME);
		// title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
		oks.setTitle(MyApplication.getContext().getString(R.string.app_name));
		// text是分享文本，所有平台都需要这个字段
		oks.setText(text);

		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(MyApplication.getContext().getString(R.string.app_name));
		// Dialog mode is applied only in this overload; the other overloads show the default
		// panel.
		oks.setDialogMode();
		// 启动分享GUI
		oks.show(MyApplication.getContext());
	}

	/**
	 * Shares caller-supplied content. The url argument fills the title link, the WeChat link and
	 * the site link at once, and tag decides how imagePath is read.
	 */
	public static void share(Activity activity, String title, String text, String comment, String url,String imagePath, int tag) {
		LogUtil.e("sgareurl===" + url);
		// The SDK is initialised with the application context, while show still receives the
		// activity.
		ShareSDK.initSDK(MyApplication.getContext());
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 隐藏新浪微博
		oks.addHiddenPlatform(SinaWeibo.NAME);
		oks.addHiddenPlatform(Email.NAME);
		oks.addHiddenPlatform(ShortMessage.NAME);
		// title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
		oks.setTitle(title);
		// titleUrl是标题的网络链接，QQ和QQ空间等使用
		oks.setTitleUrl(url);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(text);
		LogUtil.i("path====" + imagePath);

		// tag为1时imagePath是网络图片地址，否则是本地路径
		if(tag ==  1){
			// For example, tag 1 loads the image from a network address; tag 0 or any other value
			// treats the same string as a local file path.
			oks.setImageUrl(imagePath);
		}else{
			oks.setImagePath(imagePath);
		}
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(url);
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment(comment);
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(MyApplication.getContext().getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(url);
		// 启动分享GUI
		oks.show(activity);
	}


	/**
	 * Works like the tagged overload, but the title is always the app name and imagePath is always
	 * set as a network image address.
	 */
	public static void share(Activity activity, String text, String comment, String url,String imagePath) {
		ShareSDK.initSDK(MyApplication.getContext());
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 隐藏新浪微博
		oks.addHiddenPlatform(SinaWeibo.NAME);
		oks.addHiddenPlatform(Email.NAME);
		oks.addHiddenPlatform(ShortMessage.NAME);
		// title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
		oks.setTitle(MyApplication.getContext().getString(R.string.app_name));
		// titleUrl是标题的网络链接，QQ和QQ空间等使用
		oks.setTitleUrl(url);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(text);
		// 分享图片的网络地址
		oks.setImageUrl(imagePath);
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(url);
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment(comment);
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(MyApplication.getContext().getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(url);
		// 启动分享GUI
		oks.show(activity);
	}


}
