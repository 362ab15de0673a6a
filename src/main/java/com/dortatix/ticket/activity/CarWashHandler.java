/*
 * Handles replies posted to the car-wash map screen, keyed by msg.what: 1000 carries an error
 * text, 2 a login reply, 42 one merchant object and 27 a merchant array. Merchant replies are
 * parsed into XiCheFang entries, which are stored in the activity's lists next to their
 * LatLonPoint, and each one gets a marker on the activity's aMap. A reply whose ret is "100" sends
 * a fresh login that answers with what 2. A successful login then re-sends the single-merchant or
 * the list request, chosen by the hasClick preference, so an expired session loops back into the
 * same branch. All state read and written lives on the activity.
 */
package com.dortatix.ticket.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.dortatix.ticket.entity.Login;
import com.dortatix.ticket.entity.PublicClass;
import com.dortatix.ticket.entity.XiCheFang;
import com.dortatix.ticket.parsing.LoginParseing;
import com.dortatix.ticket.utlis.AMapUtil;
import com.dortatix.ticket.utlis.SendTheRequest;
import com.dortatix.ticket.utlis.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Keeps the owning activity so that every branch can reach its dialog, preferences, lists and map.
 * The no-argument Handler constructor binds to the Looper of the thread that builds it.
 */
class CarWashHandler extends Handler {
	final CarWashActivity carWashActivity;

	CarWashHandler(CarWashActivity activity) {
		super();
		carWashActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// What 1000 only closes the progress dialog and shows the text carried in msg.obj.
		if (msg.what == 1000) {
			Utils.dismissProgressDialog(carWashActivity.dialog);
			Toast.makeText(carWashActivity, msg.obj.toString(),
					Toast.LENGTH_LONG).show();
		}
		// login response: on success repeat the map request
		if (msg.what == 2) {
			if (msg.obj.toString() != null) {
				LoginParseing loginParseing = new LoginParseing(carWashActivity,
						carWashActivity.preferences, carWashActivity.application);
				PublicClass<List<Login>> loginResult = loginParseing
						.parseing(msg.obj.toString());
				// Code "1" means the login succeeded. Any other code shows the server's message
				// and sends no further request.
				if (loginResult.getCode().equals("1")) {
					// hasClick selects the follow-up request. True re-requests the single merchant
					// for mid, with reply code 42. False, which is also the default when the key
					// is unset, re-requests the list using the stored sessionId and TicketID, with
					// reply code 27. The returned dialog is kept in carWashActivity.dialog so the
					// reply branch can dismiss it.
					if (carWashActivity.preferences.getBoolean("hasClick", false)) {
						carWashActivity.dialog = SendTheRequest.sendMap(
								carWashActivity, "PARTNER_KEY_PLACEHOLDER",
								carWashActivity.mid,
								carWashActivity.handler, 42);
					} else {
						String sessionId = carWashActivity.preferences.getString(
								"sessionId", "");
						carWashActivity.dialog = SendTheRequest
								.sendObtainMapList(
										carWashActivity,
										"PARTNER_KEY_PLACEHOLDER",
										sessionId,
										carWashActivity.preferences.getString(
												"TicketID", ""),
										carWashActivity.handler, 27);
					}
				} else {
					Toast.makeText(carWashActivity,
							loginResult.getMsg(), Toast.LENGTH_LONG).show();
				}
			} else {
				Utils.dismissProgressDialog(carWashActivity.dialog);
				Toast.makeText(carWashActivity, R.string.net_work,
						Toast.LENGTH_LONG).show();
			}
		}
		// single merchant response
		if (msg.what == 42) {
			// flogJsonObject screens the text first; when it returns false the reply gets the
			// network-error toast in the outer else.
			if (Utils.flogJsonObject(msg.obj.toString())) {
				if (msg.obj.toString() != null) {
					JSONTokener tokener = new JSONTokener(msg.obj.toString());
					try {
						JSONObject jsonObject = (JSONObject) tokener
								.nextValue();
						// getString throws when a key is absent, so a reply lacking code, msg or
						// ret lands in the catch and shows the network-error toast.
						String result = jsonObject.getString("code");
						String ErrMsg = jsonObject.getString("msg");
						String ret = jsonObject.getString("ret");
						// ret is checked before code: ret "1" means the request was served, and
						// code "1" then means data is present. In this branch, a ret other than
						// "1" or "100" shows nothing and only closes the dialog.
						if (ret.equals("1")) {
							if (result.equals("1")) {
								// Both single-merchant lists are emptied before refilling so that
								// mDataSingle and markListsingle stay index-aligned.
								carWashActivity.mDataSingle.clear();
								carWashActivity.markListsingle.clear();
								JSONObject data = jsonObject
										.getJSONObject("data");
								if (data != null) {
									// Icon list holding one default marker at hue 240, used by the
									// marker drawn below.
									ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
									giflist.add(BitmapDescriptorFactory
											.defaultMarker(240.0F));

									// data is an object, so the bound is the smaller of 1 and its
									// key count. An object with six keys gives one pass; an empty
									// object gives none, so no marker is drawn and the title is
									// unchanged.
									for (int j = 0; j < Math.min(1, data.length()); j++) {
										XiCheFang xichefang = new XiCheFang();
										// Each field is copied only when its key is present; an
										// absent key leaves that field as a new XiCheFang holds
										// it.
										if (data.has("MerchantCName")) {
											xichefang.setMerchantCName(data
													.getString("MerchantCName"));
										}
										if (data.has("ContactInfo")) {
											xichefang
													.setContactInfo(data.getString("ContactInfo"));
										}
										if (data.has("Longitude")) {
											xichefang.setLongitude(data
													.getDouble("Longitude"));
										}
										if (data.has("Latitude")) {
											xichefang.setLatitude(data
													.getDouble("Latitude"));
										}
										if (data.has("ContactPhone")) {
											xichefang
													.setContactPhone(data.getString("ContactPhone"));
										}
										if (data.has("MerchantID")) {
											xichefang.setMerchantID(data
													.getString("MerchantID"));
										}
										carWashActivity.textview_title
												.setText(xichefang
														.getMerchantCName());
										carWashActivity.mDataSingle
												.add(xichefang);
										// LatLonPoint takes latitude first, then longitude.
										LatLonPoint latLonPointin = new LatLonPoint(
												xichefang.getLatitude(),
												xichefang.getLongitude());
										carWashActivity.markListsingle
												.add(latLonPointin);

										// The map is fetched and set up only on the first reply:
										// zoom to level 12, centre on this merchant, then
										// initSettingSingle. Later replies reuse aMap and keep the
										// current camera.
										if (carWashActivity.aMap == null) {
											carWashActivity.aMap = carWashActivity.mapView
													.getMap();
											carWashActivity.aMap
													.moveCamera(CameraUpdateFactory
															.zoomTo(12));
											carWashActivity.aMap
													.moveCamera(CameraUpdateFactory
															.changeLatLng(AMapUtil.convertToLatLng(latLonPointin)));
											carWashActivity.initSettingSingle();
										}
										// anchor(0.5, 0.5) centres the icon on the point. The
										// title joins name and phone with a slash, so name A and
										// phone B give "A/B". period(50) sets the frame interval
										// for the icons list.
										carWashActivity.aMap
												.addMarker(new MarkerOptions()
														.anchor(0.5f, 0.5f)
														.position(
																AMapUtil.convertToLatLng(latLonPointin))
														.title(xichefang
																.getMerchantCName()
																+ "/"
																+ xichefang
																		.getContactPhone())
														.icons(giflist)
														.perspective(true)
														.draggable(true)
														.period(50));
									}
									Utils.dismissProgressDialog(carWashActivity.dialog);
								}
							} else {
								Utils.dismissProgressDialog(carWashActivity.dialog);
								Toast.makeText(carWashActivity, ErrMsg,
										Toast.LENGTH_LONG).show();
							}
						} else {
							// session no longer valid: log in again
							if (ret.equals("100")) {
								Utils.dismissProgressDialog(carWashActivity.dialog);
								SendTheRequest
										.sendLogin(
												carWashActivity,
												carWashActivity.application
														.getUserId_2(),
												Utils
														.Md5(carWashActivity.application
																.getPassword()),
												"PARTNER_KEY_PLACEHOLDER",
												carWashActivity.application.device_model,
												carWashActivity.netSta,
												"ACHE",
												Utils.getVersionName(carWashActivity),
												carWashActivity.handler, 2);
							}
						}
					} catch (Exception e) {
						// Any parse or cast failure ends here with the network-error toast, for
						// example a top-level array where an object is expected.
						System.out.println(e);
						e.printStackTrace();
						Toast.makeText(carWashActivity,
								R.string.network_error_prompt, Toast.LENGTH_LONG)
								.show();
					}
					// Runs after the try on every path, including the catch, so the dialog is
					// closed whatever the outcome.
					Utils.dismissProgressDialog(carWashActivity.dialog);
				}
			} else {
				Utils.dismissProgressDialog(carWashActivity.dialog);
				Toast.makeText(carWashActivity,
						R.string.network_error_prompt, Toast.LENGTH_LONG)
						.show();
			}
		}
		// merchant list response
		if (msg.what == 27) {
			if (Utils.flogJsonObject(msg.obj.toString())) {
				// initMap runs before the reply is parsed, so it happens even when the reply turns
				// out to be an error.
				carWashActivity.initMap();
				if (msg.obj.toString() != null) {
					JSONTokener tokener = new JSONTokener(msg.obj.toString());
					try {
						JSONObject jsonObject = (JSONObject) tokener
								.nextValue();
						String result = jsonObject.getString("code");
						String ErrMsg = jsonObject.getString("msg");
						String ret = jsonObject.getString("ret");
						if (ret.equals("1")) {
							if (result.equals("1")) {
								// mData and markList are cleared before refilling so that index j
								// of each refers to the same merchant.
								carWashActivity.mData.clear();
								carWashActivity.markList.clear();
								JSONArray landJsonArray = jsonObject
										.getJSONArray("data");
								if (landJsonArray != null) {
									// An empty array leaves both lists empty, draws nothing and
									// leaves closing the dialog to the dismiss after the try.
									if (landJsonArray.length() > 0) {
										ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
										giflist.add(BitmapDescriptorFactory
												.defaultMarker(240.0F));

										// One entry per array element; getJSONObject throws if an
										// element is not an object, and that lands in the catch.
										for (int j = 0; j < landJsonArray
												.length(); j++) {
											XiCheFang xichefang = new XiCheFang();
											JSONObject infoJsonObject = landJsonArray
													.getJSONObject(j);
											if (infoJsonObject
													.has("MerchantCName")) {
												xichefang
														.setMerchantCName(infoJsonObject
																.getString("MerchantCName"));
											}
											if (infoJsonObject
													.has("ContactInfo")) {
												xichefang
														.setContactInfo(infoJsonObject
																.getString("ContactInfo"));
											}
											if (infoJsonObject
													.has("Longitude")) {
												xichefang
														.setLongitude(infoJsonObject
																.getDouble("Longitude"));
											}
											if (infoJsonObject
													.has("Latitude")) {
												xichefang.setLatitude(infoJsonObject
														.getDouble("Latitude"));
											}
											if (infoJsonObject
													.has("ContactPhone")) {
												xichefang
														.setContactPhone(infoJsonObject
																.getString("ContactPhone"));
											}
											if (infoJsonObject
													.has("MerchantID")) {
												xichefang
														.setMerchantID(infoJsonObject
																.getString("MerchantID"));
											}

											carWashActivity.mData
											.add(xichefang);
											LatLonPoint latLonPointin = new LatLonPoint(
													xichefang.getLatitude(),
													xichefang.getLongitude());
											carWashActivity.markList.add(latLonPointin);
											// Marker options match the single-merchant branch: a
											// centred default icon, a name/phone title and period
											// 50.
											carWashActivity.aMap
													.addMarker(new MarkerOptions()
															.anchor(0.5f, 0.5f)
															.position(
																	AMapUtil.convertToLatLng(latLonPointin))
															.title(xichefang
																	.getMerchantCName()
																	+ "/"
																	+ xichefang
																			.getContactPhone())
															.icons(giflist)
															.perspective(true)
															.draggable(true)
															.period(50));
										}
										Utils.dismissProgressDialog(carWashActivity.dialog);
									}
								}
							} else {
								Utils.dismissProgressDialog(carWashActivity.dialog);
								Toast.makeText(carWashActivity, ErrMsg,
										Toast.LENGTH_LONG).show();
							}
						} else if (ret.equals("100")) {
							// log in again
							Utils.dismissProgressDialog(carWashActivity.dialog);
							SendTheRequest
									.sendLogin(
											carWashActivity,
											carWashActivity.application
													.getUserId_2(),
											Utils
													.Md5(carWashActivity.application
															.getPassword()),
											"PARTNER_KEY_PLACEHOLDER",
											carWashActivity.application.device_model,
											carWashActivity.netSta,
											"ACHE",
											Utils.getVersionName(carWashActivity),
											carWashActivity.handler, 2);
						} else {
							// Any ret other than "1" or "100" closes the dialog and shows the
							// server's msg.
							Utils.dismissProgressDialog(carWashActivity.dialog);
							Toast.makeText(carWashActivity, ErrMsg,
									Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						// Parse failures show the network-error toast; the dismiss just below
						// closes the dialog.
						System.out.println(e);
						Toast.makeText(carWashActivity,
								R.string.network_error_prompt, Toast.LENGTH_LONG)
								.show();
					}
					Utils.dismissProgressDialog(carWashActivity.dialog);
				} else {
					Utils.dismissProgressDialog(carWashActivity.dialog);
					Toast.makeText(carWashActivity, R.string.net_work,
							Toast.LENGTH_LONG).show();
				}
			} else {
				Utils.dismissProgressDialog(carWashActivity.dialog);
				Toast.makeText(carWashActivity,
						R.string.network_error_prompt, Toast.LENGTH_LONG)
						.show();
			}
		}
	}
}
