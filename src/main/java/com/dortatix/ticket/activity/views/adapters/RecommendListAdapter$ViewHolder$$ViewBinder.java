/*
 * Binds and releases the view fields of RecommendListAdapter.ViewHolder. bind looks up each id
 * under source through the ButterKnife finder and assigns the cast view to the matching field.
 * unbind sets every one of those fields back to null. The fields come in six numbered groups, each
 * with a top view, name, distance, tag, time-ago text and an item container. Group 2 also has
 * three images, groups 1, 4, 5 and 6 have one image each, and group 3 has none.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

/**
 * Binds each ViewHolder field to its view by id, in the order the fields are declared.
 */
public class RecommendListAdapter$ViewHolder$$ViewBinder<T extends RecommendListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches, such as the row view. target gets all 43 fields set in
   * one pass, so a layout that lacks any of these ids cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each assignment reads it right after it is found.
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field in
    // that error. castView converts the view to the field's declared type and reports a wrong view
    // type with the same description.
    view = finder.findRequiredView(source, R.id.top_1, "field 'top_1'");
    target.top_1 = finder.castView(view, R.id.top_1, "field 'top_1'");
    view = finder.findRequiredView(source, R.id.image_1, "field 'imgView1'");
    target.imgView1 = finder.castView(view, R.id.image_1, "field 'imgView1'");
    view = finder.findRequiredView(source, R.id.name_1, "field 'nameView1'");
    target.nameView1 = finder.castView(view, R.id.name_1, "field 'nameView1'");
    view = finder.findRequiredView(source, R.id.distance_1, "field 'distanceView1'");
    target.distanceView1 = finder.castView(view, R.id.distance_1, "field 'distanceView1'");
    view = finder.findRequiredView(source, R.id.tag1_1, "field 'tag1View1'");
    target.tag1View1 = finder.castView(view, R.id.tag1_1, "field 'tag1View1'");
    view = finder.findRequiredView(source, R.id.time_ago_1, "field 'time_ago1'");
    target.time_ago1 = finder.castView(view, R.id.time_ago_1, "field 'time_ago1'");
    // The lin_item fields are bound last within each group.
    view = finder.findRequiredView(source, R.id.lin_item_1, "field 'lin_item1'");
    target.lin_item1 = finder.castView(view, R.id.lin_item_1, "field 'lin_item1'");
    // Group 2 binds three image fields, first, second and third, in place of the single image that
    // other groups have.
    view = finder.findRequiredView(source, R.id.top_2, "field 'top_2'");
    target.top_2 = finder.castView(view, R.id.top_2, "field 'top_2'");
    view = finder.findRequiredView(source, R.id.image_2_first, "field 'imgView2_first'");
    target.imgView2_first = finder.castView(view, R.id.image_2_first, "field 'imgView2_first'");
    // The id is spelled image_2_secend while the field is imgView2_second. The description string
    // carries the field name, so a rename must change the id, the field and this text together.
    view = finder.findRequiredView(source, R.id.image_2_secend, "field 'imgView2_second'");
    target.imgView2_second = finder.castView(view, R.id.image_2_secend, "field 'imgView2_second'");
    view = finder.findRequiredView(source, R.id.image_2_third, "field 'imgView2_third'");
    target.imgView2_third = finder.castView(view, R.id.image_2_third, "field 'imgView2_third'");
    // After its images, group 2 continues with the same name, distance, tag, time-ago and
    // container fields as group 1.
    view = finder.findRequiredView(source, R.id.name_2, "field 'nameView2'");
    target.nameView2 = finder.castView(view, R.id.name_2, "field 'nameView2'");
    view = finder.findRequiredView(source, R.id.distance_2, "field 'distanceView2'");
    target.distanceView2 = finder.castView(view, R.id.distance_2, "field 'distanceView2'");
    view = finder.findRequiredView(source, R.id.tag1_2, "field 'tag1View2'");
    target.tag1View2 = finder.castView(view, R.id.tag1_2, "field 'tag1View2'");
    view = finder.findRequiredView(source, R.id.time_ago_2, "field 'time_ago2'");
    target.time_ago2 = finder.castView(view, R.id.time_ago_2, "field 'time_ago2'");
    view = finder.findRequiredView(source, R.id.lin_item_2, "field 'lin_item2'");
    target.lin_item2 = finder.castView(view, R.id.lin_item_2, "field 'lin_item2'");
    // Group 3 binds no image, so its layout needs no image id for this holder.
    view = finder.findRequiredView(source, R.id.top_3, "field 'top_3'");
    target.top_3 = finder.castView(view, R.id.top_3, "field 'top_3'");
    view = finder.findRequiredView(source, R.id.name_3, "field 'nameView3'");
    target.nameView3 = finder.castView(view, R.id.name_3, "field 'nameView3'");
    view = finder.findRequiredView(source, R.id.distance_3, "field 'distanceView3'");
    target.distanceView3 = finder.castView(view, R.id.distance_3, "field 'distanceView3'");
    view = finder.findRequiredView(source, R.id.tag1_3, "field 'tag1View3'");
    target.tag1View3 = finder.castView(view, R.id.tag1_3, "field 'tag1View3'");
    view = finder.findRequiredView(source, R.id.time_ago_3, "field 'time_ago3'");
    target.time_ago3 = finder.castView(view, R.id.time_ago_3, "field 'time_ago3'");
    view = finder.findRequiredView(source, R.id.lin_item_3, "field 'lin_item3'");
    target.lin_item3 = finder.castView(view, R.id.lin_item_3, "field 'lin_item3'");
    // Groups 4, 5 and 6 follow the group 1 pattern: top, one image, name, distance, tag, time-ago
    // text and item container.
    view = finder.findRequiredView(source, R.id.top_4, "field 'top_4'");
    target.top_4 = finder.castView(view, R.id.top_4, "field 'top_4'");
    view = finder.findRequiredView(source, R.id.image_4, "field 'imgView4'");
    target.imgView4 = finder.castView(view, R.id.image_4, "field 'imgView4'");
    view = finder.findRequiredView(source, R.id.name_4, "field 'nameView4'");
    target.nameView4 = finder.castView(view, R.id.name_4, "field 'nameView4'");
    view = finder.findRequiredView(source, R.id.distance_4, "field 'distanceView4'");
    target.distanceView4 = finder.castView(view, R.id.distance_4, "field 'distanceView4'");
    view = finder.findRequiredView(source, R.id.tag1_4, "field 'tag1View4'");
    target.tag1View4 = finder.castView(view, R.id.tag1_4, "field 'tag1View4'");
    view = finder.findRequiredView(source, R.id.time_ago_4, "field 'time_ago4'");
    target.time_ago4 = finder.castView(view, R.id.time_ago_4, "field 'time_ago4'");
    view = finder.findRequiredView(source, R.id.lin_item_4, "field 'lin_item4'");
    target.lin_item4 = finder.castView(view, R.id.lin_item_4, "field 'lin_item4'");
    // Group 5 binds the same seven fields as group 4, against the _5 ids.
    view = finder.findRequiredView(source, R.id.top_5, "field 'top_5'");
    target.top_5 = finder.castView(view, R.id.top_5, "field 'top_5'");
    view = finder.findRequiredView(source, R.id.image_5, "field 'imgView5'");
    target.imgView5 = finder.castView(view, R.id.image_5, "field 'imgView5'");
    view = finder.findRequiredView(source, R.id.name_5, "field 'nameView5'");
    target.nameView5 = finder.castView(view, R.id.name_5, "field 'nameView5'");
    view = finder.findRequiredView(source, R.id.distance_5, "field 'distanceView5'");
    target.distanceView5 = finder.castView(view, R.id.distance_5, "field 'distanceView5'");
    view = finder.findRequiredView(source, R.id.tag1_5, "field 'tag1View5'");
    target.tag1View5 = finder.castView(view, R.id.tag1_5, "field 'tag1View5'");
    view = finder.findRequiredView(source, R.id.time_ago_5, "field 'time_ago5'");
    target.time_ago5 = finder.castView(view, R.id.time_ago_5, "field 'time_ago5'");
    view = finder.findRequiredView(source, R.id.lin_item_5, "field 'lin_item5'");
    target.lin_item5 = finder.castView(view, R.id.lin_item_5, "field 'lin_item5'");
    // Group 6 ends the pass; after it, every field of the holder is set.
    view = finder.findRequiredView(source, R.id.top_6, "field 'top_6'");
    target.top_6 = finder.castView(view, R.id.top_6, "field 'top_6'");
    view = finder.findRequiredView(source, R.id.image_6, "field 'imgView6'");
    target.imgView6 = finder.castView(view, R.id.image_6, "field 'imgView6'");
    view = finder.findRequiredView(source, R.id.name_6, "field 'nameView6'");
    target.nameView6 = finder.castView(view, R.id.name_6, "field 'nameView6'");
    view = finder.findRequiredView(source, R.id.distance_6, "field 'distanceView6'");
    target.distanceView6 = finder.castView(view, R.id.distance_6, "field 'distanceView6'");
    view = finder.findRequiredView(source, R.id.tag1_6, "field 'tag1View6'");
    target.tag1View6 = finder.castView(view, R.id.tag1_6, "field 'tag1View6'");
    view = finder.findRequiredView(source, R.id.time_ago_6, "field 'time_ago6'");
    target.time_ago6 = finder.castView(view, R.id.time_ago_6, "field 'time_ago6'");
    // lin_item6 is the last lookup. Nothing is bound conditionally, so every one of these ids is
    // required.
    view = finder.findRequiredView(source, R.id.lin_item_6, "field 'lin_item6'");
    target.lin_item6 = finder.castView(view, R.id.lin_item_6, "field 'lin_item6'");
  }

  /**
   * Clears exactly the fields that bind sets, so the holder stops referring to views of the
   * unbound layout. A field added to bind must also be added here.
   */
  @Override public void unbind(T target) {
    // Group 1 fields are cleared in the same order bind assigned them.
    target.top_1 = null;
    target.imgView1 = null;
    target.nameView1 = null;
    target.distanceView1 = null;
    target.tag1View1 = null;
    target.time_ago1 = null;
    target.lin_item1 = null;
    // Group 2's three image fields are cleared along with its other six.
    target.top_2 = null;
    target.imgView2_first = null;
    target.imgView2_second = null;
    target.imgView2_third = null;
    target.nameView2 = null;
    target.distanceView2 = null;
    target.tag1View2 = null;
    target.time_ago2 = null;
    target.lin_item2 = null;
    // Group 3 clears six fields, having no image.
    target.top_3 = null;
    target.nameView3 = null;
    target.distanceView3 = null;
    target.tag1View3 = null;
    target.time_ago3 = null;
    target.lin_item3 = null;
    // Groups 4 to 6 each clear seven fields, matching their seven bindings.
    target.top_4 = null;
    target.imgView4 = null;
    target.nameView4 = null;
    target.distanceView4 = null;
    target.tag1View4 = null;
    target.time_ago4 = null;
    target.lin_item4 = null;
    target.top_5 = null;
    target.imgView5 = null;
    target.nameView5 = null;
    target.distanceView5 = null;
    target.tag1View5 = null;
    target.time_ago5 = null;
    target.lin_item5 = null;
    target.top_6 = null;
    target.imgView6 = null;
    target.nameView6 = null;
    target.distanceView6 = null;
    target.tag1View6 = null;
    target.time_ago6 = null;
    // This is the last of the 43 fields; after this line the holder holds no views.
    target.lin_item6 = null;
  }
}
