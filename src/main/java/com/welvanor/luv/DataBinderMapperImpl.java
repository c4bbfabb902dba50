/*
 * Maps layout resource ids to the binding objects that wrap already-inflated views, and maps
 * root-view tags back to layout ids. A resource id from Layouts is first turned into a small
 * internal number from 1 to 97 by INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then picks one of two
 * factory methods by that number and checks the view's tag before building the matching binding
 * class. getLayoutId runs the reverse direction through a HashMap keyed by the tag string. The
 * static tables are filled once, when their class is first used, and are only read afterwards.
 */
package com.welvanor.luv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.Layouts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.VideoEditorBinding;
import app.databinding.PlayerScreenBindingImpl;
import app.databinding.ViewPagerBindingImpl;
import app.databinding.LoadingBindingImpl;
import app.databinding.RecyclerFabBindingImpl;
import app.databinding.CardListBindingImpl;
import app.databinding.CardDetailBindingImpl;
import app.databinding.NativeAdCardBinding;
import app.databinding.EditFormBinding;
import app.databinding.MainTabsBinding;
import app.databinding.CardItemBinding;
import app.databinding.ToolbarListBinding;
import app.databinding.CardItemBindingImpl;
import app.databinding.TextInputBindingImpl;
import app.databinding.ImageCardBindingImpl;
import app.databinding.HomeScreenBindingImpl;
import app.databinding.LottieSliderBindingImpl;
import app.databinding.RatingBindingImpl;
import app.databinding.FabListBindingImpl;
import app.databinding.NativeAdItemBinding;
import app.databinding.PreviewItemBinding;
import app.databinding.VideoEditorBinding2;
import app.databinding.ImageEditorBinding;
import app.databinding.PurchaseBinding;
import app.databinding.TextRowBinding;
import app.databinding.ItemProgressBinding;
import app.databinding.FabListBinding2;
import app.databinding.CardImageBinding;
import app.databinding.LottieItemBinding;
import app.databinding.AppBarTemplateBinding;
import app.databinding.MainActivityBinding;
import app.databinding.ToolbarListBinding2;
import app.databinding.VideoCardBinding;
import app.databinding.VideoDetailBinding;
import app.databinding.AnimationBinding;
import app.databinding.ThumbnailBinding;
import app.databinding.VideoPlayerBinding3;
import app.databinding.ToolbarBinding2;
import app.databinding.MainBinding;
import app.databinding.SearchFragmentBinding;
import app.databinding.DateTimePickerBinding;
import app.databinding.SearchBarBinding;
import app.databinding.TripleTextBinding;
import app.databinding.ImageCardBinding;
import app.databinding.ImageRowBinding;
import app.databinding.VideoEditorBinding3;
import app.databinding.MainScreenBinding2;
import app.databinding.HomeFragmentBindingImpl;
import app.databinding.FrameItemBindingImpl;
import app.databinding.ItemTextBindingImpl;
import app.databinding.CardItemBindingImpl2;
import app.databinding.ListItemBindingImpl;
import app.databinding.VideoPlayerBindingImpl;
import app.databinding.MainContentBindingImpl;
import app.databinding.ConstraintCardBindingImpl;
import app.databinding.ProgressCardBindingImpl;
import app.databinding.LottieStatusBinding;
import app.databinding.CircleProgressBinding2;
import app.databinding.ImageStripBinding;
import app.databinding.PlayerBinding;
import app.databinding.HomeDrawerBinding;
import app.databinding.RefreshFeedBinding;
import app.databinding.VideoItemBinding;
import app.databinding.CardListBinding3;
import app.databinding.SmallCardBinding;
import app.databinding.ImageRowBinding3;
import app.databinding.FeedItemBinding;
import app.databinding.DetailScreenBinding;
import app.databinding.ExportVideoBinding;
import app.databinding.RangeSeekBarBinding;
import app.databinding.ProgressOverlayBinding;
import app.databinding.CardTextBinding;
import app.databinding.ImageCardBinding2;
import app.databinding.ThumbnailCardBinding;
import app.databinding.HomeScreenBinding2;
import app.databinding.ViewPagerBinding2;
import app.databinding.ColumnLayoutBinding;
import app.databinding.IconTextBinding;
import app.databinding.LinearPanelBinding;
import app.databinding.ThumbnailGridBinding;
import app.databinding.CardImageBinding3;
import app.databinding.MainContentBinding2;
import app.databinding.VideoExportBinding;
import app.databinding.RangeSeekBinding;
import app.databinding.HomeConnectionBinding;
import app.databinding.StatusPreviewBinding;
import app.databinding.CardItemBinding3;
import app.databinding.VideoScreenBinding;
import app.databinding.MainScreenBinding3;
import app.databinding.PagerScreenBinding;
import app.databinding.NativeAdCardBinding2;
import app.databinding.HomeScreenBinding3;
import app.databinding.StatusItemBinding;
import app.databinding.RowLayoutSerchTemplatesBinding;
import app.databinding.RowVideoListNativeAdBinding;
import app.databinding.ActivityOfflineGameMenuBinding;

/**
 * A DataBinderMapper that knows 97 layouts and hands every other id to the mapper returned by
 * collectDependencies. No instance fields exist: all lookup state is static and filled in static
 * initializers, so instances differ only by identity. Its results rest on three tables that must
 * stay in step: the INTERNAL_LAYOUT_ID_LOOKUP puts, the cases in the two factory switches, and the
 * tag strings in InnerLayoutIdLookup. A layout added to one table but not to the others is either
 * not found, reported with a 0, or rejected with an IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats 0 as "not one of ours", so an internal id of 0 would make its
   * layout unreachable.
   */
  private static final int LAYOUT_ACTVIDEOTRIMMER = 1;

  /**
   * The internal ids form an unbroken run from 1 upward, one per layout. They are only positions
   * used for grouping and switching, and they bear no relation to the resource values held in
   * Layouts.
   */
  private static final int LAYOUT_ACTIVITYAPPSTATUS = 2;

  private static final int LAYOUT_ACTIVITYCROPIMAGE = 3;

  private static final int LAYOUT_ACTIVITYDASHBOARDSD = 4;

  private static final int LAYOUT_ACTIVITYFAVOURITEVIDEOLIST = 5;

  private static final int LAYOUT_ACTIVITYGALLERYALBUM = 6;

  private static final int LAYOUT_ACTIVITYGALLERYVIDEO = 7;

  /**
   * Internal id 8. Lookup example: Layouts.activity_main maps to 8, and (8 - 1) / 50 = 0, so
   * createFirstGroupBinding builds its binding.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYMORETOOLS = 9;

  private static final int LAYOUT_ACTIVITYMYUTILITY = 10;

  private static final int LAYOUT_ACTIVITYMYVIDEO = 11;

  private static final int LAYOUT_ACTIVITYNAVHISTORY = 12;

  /**
   * Internal id 13. Its binding class is imported by a name built from the layout name, while most
   * other entries use unrelated names. Nothing here depends on that naming.
   */
  private static final int LAYOUT_ACTIVITYOFFLINEGAMEMENU = 13;

  private static final int LAYOUT_ACTIVITYPLAYNOTIVIDEOS = 14;

  private static final int LAYOUT_ACTIVITYPLAYERNAME = 15;

  private static final int LAYOUT_ACTIVITYPREVIEW = 16;

  private static final int LAYOUT_ACTIVITYPROINAPP = 17;

  private static final int LAYOUT_ACTIVITYSAVEDSPLITE = 18;

  private static final int LAYOUT_ACTIVITYSEARCH = 19;

  private static final int LAYOUT_ACTIVITYSONGLIST = 20;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 21;

  private static final int LAYOUT_ACTIVITYVIDEOLISTBYCAT = 22;

  private static final int LAYOUT_ACTIVITYVIDEOMAKING = 23;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY2 = 24;

  private static final int LAYOUT_ACTIVITYVIDEOPREVIEW = 25;

  private static final int LAYOUT_ACTIVITYVIDEOSLIDER = 26;

  private static final int LAYOUT_ACTIVITYWHATSSLIDER = 27;

  private static final int LAYOUT_APPBARHOME = 28;

  private static final int LAYOUT_DFVIDEOPLAY = 29;

  private static final int LAYOUT_DIALOGCHECKINGURL = 30;

  private static final int LAYOUT_DIALOGCLOSESCREEN = 31;

  private static final int LAYOUT_DIALOGCUSTOMDATEPICKER = 32;

  private static final int LAYOUT_DIALOGDOWNLOADFILE = 33;

  private static final int LAYOUT_DIALOGEXITSCREEN = 34;

  private static final int LAYOUT_DIALOGINSTACROPVIDEO = 35;

  private static final int LAYOUT_DIALOGLAYOUTAUDIOCUT = 36;

  private static final int LAYOUT_DIALOGLAYOUTCHANGEMUSIC = 37;

  private static final int LAYOUT_DIALOGLAYOUTEDITMUSIC = 38;

  private static final int LAYOUT_DIALOGLAYOUTEXITAPP = 39;

  private static final int LAYOUT_DIALOGLAYOUTEXITITERSTITIAL = 40;

  private static final int LAYOUT_DIALOGLAYOUTPREMIUM = 41;

  private static final int LAYOUT_DIALOGLAYOUTRATTING = 42;

  private static final int LAYOUT_DIALOGLAYOUTREMOVEWATERMARKASK = 43;

  private static final int LAYOUT_DIALOGLAYOUTSORTBYLIST = 44;

  private static final int LAYOUT_DIALOGSEARCHCATEGORY = 45;

  private static final int LAYOUT_DIALOGSUCCESSINAPP = 46;

  private static final int LAYOUT_DIALOGSUCCESSREWARD = 47;

  private static final int LAYOUT_DIALOGTEXTPICKER = 48;

  /**
   * Internal id 49, the second-last id served by createFirstGroupBinding.
   */
  private static final int LAYOUT_DOWNLOADVIDEO = 49;

  /**
   * Internal id 50 is the last id in the first group: (50 - 1) / 50 = 0. A layout given this id
   * must have its case in createFirstGroupBinding, not in the second factory.
   */
  private static final int LAYOUT_FOLDERGRIDITEM = 50;

  /**
   * Internal id 51 is the first id in the second group: (51 - 1) / 50 = 1. From here on, cases
   * belong in createSecondGroupBinding.
   */
  private static final int LAYOUT_FORKDASHBOARDACTIVITY = 51;

  private static final int LAYOUT_FRAGMENTCATEGORY = 52;

  private static final int LAYOUT_FRAGMENTDOWNLOADED = 53;

  private static final int LAYOUT_FRAGMENTLIKEDQUOTE = 54;

  private static final int LAYOUT_FRAGMENTNEW = 55;

  private static final int LAYOUT_FRAGMENTQUOTES = 56;

  private static final int LAYOUT_ITEMINAPPBENEFITS = 57;

  private static final int LAYOUT_ITEMPURCHASEPACK = 58;

  private static final int LAYOUT_LAYOUTCONNECTIONPROBLEM = 59;

  private static final int LAYOUT_LAYOUTEXPORTVIDEO = 60;

  private static final int LAYOUT_LAYOUTNOFAVOURITEVIDEOS = 61;

  private static final int LAYOUT_LAYOUTNOINTERNET = 62;

  private static final int LAYOUT_LAYOUTPREVIEWCONTROLS = 63;

  private static final int LAYOUT_PICKERGRIDITEMGALLERYTHUMBNAIL = 64;

  private static final int LAYOUT_ROWFORKLAYOUTVIDEOLIST = 65;

  private static final int LAYOUT_ROWFORKMAINITEM = 66;

  private static final int LAYOUT_ROWGALLERYNATIVEFB = 67;

  private static final int LAYOUT_ROWGALLERYNATIVEGOOGLE = 68;

  private static final int LAYOUT_ROWLAYOUTDASHBOARDVIDEOLIST = 69;

  private static final int LAYOUT_ROWLAYOUTDOWNLOADEDIMAGESVIDEOS = 70;

  private static final int LAYOUT_ROWLAYOUTDOWNLOADEDVIDEOS = 71;

  private static final int LAYOUT_ROWLAYOUTGALLERYALBUMS = 72;

  private static final int LAYOUT_ROWLAYOUTGALLERYIMAGES = 73;

  private static final int LAYOUT_ROWLAYOUTGALLERYSELECTEDIMAGES = 74;

  private static final int LAYOUT_ROWLAYOUTIMAGELIST = 75;

  private static final int LAYOUT_ROWLAYOUTLIKEDQUOTES = 76;

  private static final int LAYOUT_ROWLAYOUTNEWIMAGESVIDEOS = 77;

  /**
   * The spelling in this constant and in the matching tag string must stay identical to the
   * resource name in Layouts, because the tag check compares whole strings.
   */
  private static final int LAYOUT_ROWLAYOUTSERCHTEMPLATES = 78;

  private static final int LAYOUT_ROWLAYOUTSONGLIST = 79;

  private static final int LAYOUT_ROWLAYOUTTEXTPICKER = 80;

  private static final int LAYOUT_ROWLAYOUTTRENDINGSEARCH = 81;

  private static final int LAYOUT_ROWLAYOUTVIDEOLIST = 82;

  private static final int LAYOUT_ROWLAYOUTVIDEOSLIDER = 83;

  private static final int LAYOUT_ROWLAYOUTVIDEOSIMAGES = 84;

  private static final int LAYOUT_ROWLAYOUTWHATSAPPSLIDER = 85;

  private static final int LAYOUT_ROWSAVEDVIDEO = 86;

  private static final int LAYOUT_ROWSWIPABLEVIDEO = 87;

  private static final int LAYOUT_ROWTICTACFULL = 88;

  private static final int LAYOUT_ROWTICTOY = 89;

  private static final int LAYOUT_ROWVIDEO = 90;

  /**
   * Internal id 91. Its binding class is imported by a name built from the layout name, unlike
   * most neighbouring entries.
   */
  private static final int LAYOUT_ROWVIDEOLISTNATIVEAD = 91;

  private static final int LAYOUT_ROWVIDEOLISTNATIVEADFULL = 92;

  private static final int LAYOUT_ROWWHATSAPPSTATUS = 93;

  private static final int LAYOUT_SPLITVIDEOACTIVITY = 94;

  private static final int LAYOUT_SPLITTEDVIDEOS = 95;

  private static final int LAYOUT_TOOLBARMAINNEWAPP = 96;

  /**
   * Internal id 97 is the highest in use: (97 - 1) / 50 = 1, so it is served by the second
   * factory. Ids up to 100 would still land in group 1. Id 101 would compute group 2, which
   * getDataBinder has no case for, so that layout would silently yield null.
   */
  private static final int LAYOUT_VIDEOAUDIOACTIVITY = 97;

  /**
   * Translates resource ids from Layouts into the internal ids above. The capacity of 97 matches
   * the number of puts below, so the array needs no growth while it is filled. SparseIntArray
   * keeps its keys sorted and finds them by binary search, so lookups cost O(log n) and need no
   * boxing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(97);

  static {
    // Runs once, when the class is initialised and before any getDataBinder call can read the
    // table. If two Layouts constants held the same value, the later put would replace the earlier
    // one, and only the later layout would be recognised.
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.act_video_trimmer, LAYOUT_ACTVIDEOTRIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_app_status, LAYOUT_ACTIVITYAPPSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_crop_image, LAYOUT_ACTIVITYCROPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_dashboard_sd, LAYOUT_ACTIVITYDASHBOARDSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_favourite_video_list, LAYOUT_ACTIVITYFAVOURITEVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_gallery_album, LAYOUT_ACTIVITYGALLERYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_gallery_video, LAYOUT_ACTIVITYGALLERYVIDEO);
    // Keys are the resource values from Layouts, so these entries depend on those constants being
    // distinct and non-zero for a given build.
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_more_tools, LAYOUT_ACTIVITYMORETOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_my_utility, LAYOUT_ACTIVITYMYUTILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_my_video, LAYOUT_ACTIVITYMYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_nav_history, LAYOUT_ACTIVITYNAVHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_offline_game_menu, LAYOUT_ACTIVITYOFFLINEGAMEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_play_noti_videos, LAYOUT_ACTIVITYPLAYNOTIVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_player_name, LAYOUT_ACTIVITYPLAYERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_preview, LAYOUT_ACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_pro_in_app, LAYOUT_ACTIVITYPROINAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_saved_splite, LAYOUT_ACTIVITYSAVEDSPLITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_song_list, LAYOUT_ACTIVITYSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_video_list_by_cat, LAYOUT_ACTIVITYVIDEOLISTBYCAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_video_making, LAYOUT_ACTIVITYVIDEOMAKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_video_play2, LAYOUT_ACTIVITYVIDEOPLAY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_video_preview, LAYOUT_ACTIVITYVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_video_slider, LAYOUT_ACTIVITYVIDEOSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_whats_slider, LAYOUT_ACTIVITYWHATSSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.app_bar_home, LAYOUT_APPBARHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.df_video_play, LAYOUT_DFVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_checking_url, LAYOUT_DIALOGCHECKINGURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_close_screen, LAYOUT_DIALOGCLOSESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_custom_date_picker, LAYOUT_DIALOGCUSTOMDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_download_file, LAYOUT_DIALOGDOWNLOADFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_exit_screen, LAYOUT_DIALOGEXITSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_insta_crop_video, LAYOUT_DIALOGINSTACROPVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_layout_audio_cut, LAYOUT_DIALOGLAYOUTAUDIOCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_layout_change_music, LAYOUT_DIALOGLAYOUTCHANGEMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_layout_edit_music, LAYOUT_DIALOGLAYOUTEDITMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_layout_exit_app, LAYOUT_DIALOGLAYOUTEXITAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_layout_exit_iterstitial, LAYOUT_DIALOGLAYOUTEXITITERSTITIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_layout_premium, LAYOUT_DIALOGLAYOUTPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_layout_ratting, LAYOUT_DIALOGLAYOUTRATTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_layout_remove_water_mark_ask, LAYOUT_DIALOGLAYOUTREMOVEWATERMARKASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_layout_sortby_list, LAYOUT_DIALOGLAYOUTSORTBYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_search_category, LAYOUT_DIALOGSEARCHCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_success_in_app, LAYOUT_DIALOGSUCCESSINAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_success_reward, LAYOUT_DIALOGSUCCESSREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_text_picker, LAYOUT_DIALOGTEXTPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.download_video, LAYOUT_DOWNLOADVIDEO);
    // Id 50 closes the first group; the entries after it feed createSecondGroupBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.folder_grid_item, LAYOUT_FOLDERGRIDITEM);
    // First entry of the second group, internal id 51.
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.fork_dashboard_activity, LAYOUT_FORKDASHBOARDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.fragment_downloaded, LAYOUT_FRAGMENTDOWNLOADED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.fragment_liked_quote, LAYOUT_FRAGMENTLIKEDQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.fragment_new, LAYOUT_FRAGMENTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.fragment_quotes, LAYOUT_FRAGMENTQUOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.item_inapp_benefits, LAYOUT_ITEMINAPPBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.item_purchase_pack, LAYOUT_ITEMPURCHASEPACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_connection_problem, LAYOUT_LAYOUTCONNECTIONPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_export_video, LAYOUT_LAYOUTEXPORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_no_favourite_videos, LAYOUT_LAYOUTNOFAVOURITEVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_no_internet, LAYOUT_LAYOUTNOINTERNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_preview_controls, LAYOUT_LAYOUTPREVIEWCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.picker_grid_item_gallery_thumbnail, LAYOUT_PICKERGRIDITEMGALLERYTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_fork_layout_video_list, LAYOUT_ROWFORKLAYOUTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_fork_main_item, LAYOUT_ROWFORKMAINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_gallery_native_fb, LAYOUT_ROWGALLERYNATIVEFB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_gallery_native_google, LAYOUT_ROWGALLERYNATIVEGOOGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_layout_dashboard_video_list, LAYOUT_ROWLAYOUTDASHBOARDVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_layout_downloaded_images_videos, LAYOUT_ROWLAYOUTDOWNLOADEDIMAGESVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_layout_downloaded_videos, LAYOUT_ROWLAYOUTDOWNLOADEDVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_layout_gallery_albums, LAYOUT_ROWLAYOUTGALLERYALBUMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_layout_gallery_images, LAYOUT_ROWLAYOUTGALLERYIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_layout_gallery_selected_images, LAYOUT_ROWLAYOUTGALLERYSELECTEDIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_layout_image_list, LAYOUT_ROWLAYOUTIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_layout_liked_quotes, LAYOUT_ROWLAYOUTLIKEDQUOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_layout_new_images_videos, LAYOUT_ROWLAYOUTNEWIMAGESVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_layout_serch_templates, LAYOUT_ROWLAYOUTSERCHTEMPLATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_layout_song_list, LAYOUT_ROWLAYOUTSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_layout_text_picker, LAYOUT_ROWLAYOUTTEXTPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_layout_trending_search, LAYOUT_ROWLAYOUTTRENDINGSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_layout_video_list, LAYOUT_ROWLAYOUTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_layout_video_slider, LAYOUT_ROWLAYOUTVIDEOSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_layout_videos_images, LAYOUT_ROWLAYOUTVIDEOSIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_layout_whatsapp_slider, LAYOUT_ROWLAYOUTWHATSAPPSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_saved_video, LAYOUT_ROWSAVEDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_swipable_video, LAYOUT_ROWSWIPABLEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_tic_tac_full, LAYOUT_ROWTICTACFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_tic_toy, LAYOUT_ROWTICTOY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_video, LAYOUT_ROWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_video_list_native_ad, LAYOUT_ROWVIDEOLISTNATIVEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_video_list_native_ad_full, LAYOUT_ROWVIDEOLISTNATIVEADFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.row_whatsappstatus, LAYOUT_ROWWHATSAPPSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.split_video_activity, LAYOUT_SPLITVIDEOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.splitted_videos, LAYOUT_SPLITTEDVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.toolbar_main_new_app, LAYOUT_TOOLBARMAINNEWAPP);
    // Last of the 97 entries. Any new layout also needs a case in a factory method and a tag
    // string in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.video_audio_activity, LAYOUT_VIDEOAUDIOACTIVITY);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each id has exactly one case: the case accepts
   * only the one tag string "layout/<name>_0" for its layout and constructs that layout's binding
   * around the given view and component. A tag of any other value for a known id throws
   * IllegalArgumentException, and the message names both the layout and the received tag. A new
   * binding object is created on every call; nothing is cached.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // The switch is on the internal id, not on the resource id, so case labels are the small
    // constants and the two factories split them by range.
    switch(internalId) {
      // Worked case: resource id Layouts.act_video_trimmer gives internal id 1, and (1 - 1) / 50 =
      // 0 sends it here.
      case  LAYOUT_ACTVIDEOTRIMMER: {
        // Calling equals on the literal means a null tag simply fails the test instead of throwing
        // NullPointerException. getDataBinder, however, already rejects a null tag before this
        // point.
        if ("layout/act_video_trimmer_0".equals(tag)) {
          // The binding class takes the component and the root view. The class chosen per layout
          // comes only from this switch, not from the layout name.
          return new VideoEditorBinding(component, view);
        }
        // Reached when the view's tag names another layout or another variant. For example, a tag
        // of "layout/act_video_trimmer_1" or "layout-land/act_video_trimmer_0" does not match the
        // single accepted string, so the call fails here.
        throw new IllegalArgumentException("The tag for act_video_trimmer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPSTATUS: {
        if ("layout/activity_app_status_0".equals(tag)) {
          // This binding class is written with its package instead of being imported. It lives in
          // the same package as the imported bindings.
          return new app.databinding.ToolbarContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCROPIMAGE: {
        if ("layout/activity_crop_image_0".equals(tag)) {
          return new ImageEditorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDASHBOARDSD: {
        if ("layout/activity_dashboard_sd_0".equals(tag)) {
          return new MainActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashboard_sd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAVOURITEVIDEOLIST: {
        if ("layout/activity_favourite_video_list_0".equals(tag)) {
          return new MainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_favourite_video_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERYALBUM: {
        if ("layout/activity_gallery_album_0".equals(tag)) {
          return new MainScreenBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERYVIDEO: {
        if ("layout/activity_gallery_video_0".equals(tag)) {
          return new MainContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery_video is invalid. Received: " + tag);
      }
      // Internal id 8. The tag must be exactly "layout/activity_main_0"; a match yields a
      // HomeDrawerBinding over the given view.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new HomeDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORETOOLS: {
        if ("layout/activity_more_tools_0".equals(tag)) {
          return new DetailScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_tools is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYUTILITY: {
        if ("layout/activity_my_utility_0".equals(tag)) {
          return new HomeScreenBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_utility is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYVIDEO: {
        if ("layout/activity_my_video_0".equals(tag)) {
          return new MainContentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNAVHISTORY: {
        if ("layout/activity_nav_history_0".equals(tag)) {
          return new MainScreenBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nav_history is invalid. Received: " + tag);
      }
      // Internal id 13. Its binding class name mirrors the layout name, but the tag check works
      // the same as in every other case.
      case  LAYOUT_ACTIVITYOFFLINEGAMEMENU: {
        if ("layout/activity_offline_game_menu_0".equals(tag)) {
          return new ActivityOfflineGameMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_game_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYNOTIVIDEOS: {
        if ("layout/activity_play_noti_videos_0".equals(tag)) {
          return new PlayerScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_play_noti_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYERNAME: {
        if ("layout/activity_player_name_0".equals(tag)) {
          return new EditFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_player_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREVIEW: {
        if ("layout/activity_preview_0".equals(tag)) {
          return new HomeScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROINAPP: {
        if ("layout/activity_pro_in_app_0".equals(tag)) {
          return new PurchaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pro_in_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAVEDSPLITE: {
        if ("layout/activity_saved_splite_0".equals(tag)) {
          return new ToolbarListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_saved_splite is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new SearchFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSONGLIST: {
        if ("layout/activity_song_list_0".equals(tag)) {
          return new HomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_song_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASHSCREEN: {
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new ConstraintCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOLISTBYCAT: {
        if ("layout/activity_video_list_by_cat_0".equals(tag)) {
          return new RefreshFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_list_by_cat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOMAKING: {
        if ("layout/activity_video_making_0".equals(tag)) {
          return new ExportVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_making is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPLAY2: {
        if ("layout/activity_video_play2_0".equals(tag)) {
          return new ViewPagerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_play2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPREVIEW: {
        if ("layout/activity_video_preview_0".equals(tag)) {
          return new VideoExportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOSLIDER: {
        if ("layout/activity_video_slider_0".equals(tag)) {
          return new PagerScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWHATSSLIDER: {
        if ("layout/activity_whats_slider_0".equals(tag)) {
          return new ViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_whats_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_APPBARHOME: {
        if ("layout/app_bar_home_0".equals(tag)) {
          return new MainTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_home is invalid. Received: " + tag);
      }
      case  LAYOUT_DFVIDEOPLAY: {
        if ("layout/df_video_play_0".equals(tag)) {
          return new LottieSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for df_video_play is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHECKINGURL: {
        if ("layout/dialog_checking_url_0".equals(tag)) {
          return new TextRowBinding(component, view);
        }
        // Same pattern as each case: a tag that does not match throws, so no case falls through to
        // the next one.
        throw new IllegalArgumentException("The tag for dialog_checking_url is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCLOSESCREEN: {
        if ("layout/dialog_close_screen_0".equals(tag)) {
          return new VideoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_close_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCUSTOMDATEPICKER: {
        if ("layout/dialog_custom_date_picker_0".equals(tag)) {
          return new DateTimePickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_date_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOWNLOADFILE: {
        if ("layout/dialog_download_file_0".equals(tag)) {
          return new FrameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_file is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXITSCREEN: {
        if ("layout/dialog_exit_screen_0".equals(tag)) {
          return new ProgressCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exit_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINSTACROPVIDEO: {
        if ("layout/dialog_insta_crop_video_0".equals(tag)) {
          return new VideoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_insta_crop_video is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTAUDIOCUT: {
        if ("layout/dialog_layout_audio_cut_0".equals(tag)) {
          return new RangeSeekBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_audio_cut is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTCHANGEMUSIC: {
        if ("layout/dialog_layout_change_music_0".equals(tag)) {
          return new ColumnLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_change_music is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTEDITMUSIC: {
        if ("layout/dialog_layout_edit_music_0".equals(tag)) {
          return new RangeSeekBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_edit_music is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTEXITAPP: {
        if ("layout/dialog_layout_exit_app_0".equals(tag)) {
          return new NativeAdCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_exit_app is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTEXITITERSTITIAL: {
        if ("layout/dialog_layout_exit_iterstitial_0".equals(tag)) {
          return new LoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_exit_iterstitial is invalid. Received: " + tag);
      }
      // Internal id 41. The returned binding class is chosen here and nowhere else, so renaming a
      // binding class means editing this line.
      case  LAYOUT_DIALOGLAYOUTPREMIUM: {
        if ("layout/dialog_layout_premium_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_premium is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTRATTING: {
        if ("layout/dialog_layout_ratting_0".equals(tag)) {
          return new RatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_ratting is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTREMOVEWATERMARKASK: {
        if ("layout/dialog_layout_remove_water_mark_ask_0".equals(tag)) {
          return new ItemProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_remove_water_mark_ask is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTSORTBYLIST: {
        if ("layout/dialog_layout_sortby_list_0".equals(tag)) {
          return new VideoDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_sortby_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSEARCHCATEGORY: {
        if ("layout/dialog_search_category_0".equals(tag)) {
          return new SearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_search_category is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSUCCESSINAPP: {
        if ("layout/dialog_success_in_app_0".equals(tag)) {
          return new ItemTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_success_in_app is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSUCCESSREWARD: {
        if ("layout/dialog_success_reward_0".equals(tag)) {
          return new LottieStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_success_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTEXTPICKER: {
        if ("layout/dialog_text_picker_0".equals(tag)) {
          return new CardListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_text_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADVIDEO: {
        if ("layout/download_video_0".equals(tag)) {
          return new ProgressOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for download_video is invalid. Received: " + tag);
      }
      // Internal id 50, the last case this factory serves; (50 - 1) / 50 = 0.
      case  LAYOUT_FOLDERGRIDITEM: {
        if ("layout/folder_grid_item_0".equals(tag)) {
          return new IconTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for folder_grid_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id without a case here. getDataBinder passes only ids 1 to 50
    // to this method, and each of those has a case, so through that caller every call returns a
    // binding or throws.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 97, in the same way as createFirstGroupBinding: one
   * case per id, one accepted tag string per case, and an IllegalArgumentException that names the
   * layout and the received tag when they differ.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Worked case: Layouts.fork_dashboard_activity gives internal id 51, and (51 - 1) / 50 = 1
      // routes it to this method instead of the first factory.
      case  LAYOUT_FORKDASHBOARDACTIVITY: {
        if ("layout/fork_dashboard_activity_0".equals(tag)) {
          return new HomeConnectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fork_dashboard_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORY: {
        if ("layout/fragment_category_0".equals(tag)) {
          return new HomeScreenBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOWNLOADED: {
        if ("layout/fragment_downloaded_0".equals(tag)) {
          return new RecyclerFabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_downloaded is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIKEDQUOTE: {
        if ("layout/fragment_liked_quote_0".equals(tag)) {
          return new ToolbarListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_liked_quote is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEW: {
        if ("layout/fragment_new_0".equals(tag)) {
          return new FabListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUOTES: {
        if ("layout/fragment_quotes_0".equals(tag)) {
          return new FabListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quotes is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINAPPBENEFITS: {
        if ("layout/item_inapp_benefits_0".equals(tag)) {
          return new AnimationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inapp_benefits is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASEPACK: {
        if ("layout/item_purchase_pack_0".equals(tag)) {
          return new TripleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_pack is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCONNECTIONPROBLEM: {
        if ("layout/layout_connection_problem_0".equals(tag)) {
          return new CardItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_connection_problem is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEXPORTVIDEO: {
        if ("layout/layout_export_video_0".equals(tag)) {
          return new CircleProgressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_export_video is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNOFAVOURITEVIDEOS: {
        if ("layout/layout_no_favourite_videos_0".equals(tag)) {
          return new SmallCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_favourite_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNOINTERNET: {
        if ("layout/layout_no_internet_0".equals(tag)) {
          return new CardTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_internet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPREVIEWCONTROLS: {
        if ("layout/layout_preview_controls_0".equals(tag)) {
          return new LinearPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_preview_controls is invalid. Received: " + tag);
      }
      // The tag string repeats the full resource name, so a renamed layout file needs this
      // literal, the constant's put, and the InnerLayoutIdLookup entry changed together.
      case  LAYOUT_PICKERGRIDITEMGALLERYTHUMBNAIL: {
        if ("layout/picker_grid_item_gallery_thumbnail_0".equals(tag)) {
          return new StatusPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for picker_grid_item_gallery_thumbnail is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFORKLAYOUTVIDEOLIST: {
        if ("layout/row_fork_layout_video_list_0".equals(tag)) {
          return new StatusItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_fork_layout_video_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFORKMAINITEM: {
        if ("layout/row_fork_main_item_0".equals(tag)) {
          return new CardListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_fork_main_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWGALLERYNATIVEFB: {
        if ("layout/row_gallery_native_fb_0".equals(tag)) {
          return new CardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_gallery_native_fb is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWGALLERYNATIVEGOOGLE: {
        if ("layout/row_gallery_native_google_0".equals(tag)) {
          return new NativeAdItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_gallery_native_google is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTDASHBOARDVIDEOLIST: {
        if ("layout/row_layout_dashboard_video_list_0".equals(tag)) {
          return new CardImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_dashboard_video_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTDOWNLOADEDIMAGESVIDEOS: {
        if ("layout/row_layout_downloaded_images_videos_0".equals(tag)) {
          return new ThumbnailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_downloaded_images_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTDOWNLOADEDVIDEOS: {
        if ("layout/row_layout_downloaded_videos_0".equals(tag)) {
          return new ImageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_downloaded_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTGALLERYALBUMS: {
        if ("layout/row_layout_gallery_albums_0".equals(tag)) {
          return new ListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_gallery_albums is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTGALLERYIMAGES: {
        if ("layout/row_layout_gallery_images_0".equals(tag)) {
          return new ImageStripBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_gallery_images is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTGALLERYSELECTEDIMAGES: {
        if ("layout/row_layout_gallery_selected_images_0".equals(tag)) {
          return new ImageRowBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_gallery_selected_images is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTIMAGELIST: {
        if ("layout/row_layout_image_list_0".equals(tag)) {
          return new ImageCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_image_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTLIKEDQUOTES: {
        if ("layout/row_layout_liked_quotes_0".equals(tag)) {
          return new ThumbnailGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_liked_quotes is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTNEWIMAGESVIDEOS: {
        if ("layout/row_layout_new_images_videos_0".equals(tag)) {
          return new CardItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_new_images_videos is invalid. Received: " + tag);
      }
      // The accepted tag keeps the resource name's spelling as it stands; the comparison is exact
      // and case-sensitive.
      case  LAYOUT_ROWLAYOUTSERCHTEMPLATES: {
        if ("layout/row_layout_serch_templates_0".equals(tag)) {
          return new RowLayoutSerchTemplatesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_serch_templates is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTSONGLIST: {
        if ("layout/row_layout_song_list_0".equals(tag)) {
          return new CardDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_song_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTTEXTPICKER: {
        if ("layout/row_layout_text_picker_0".equals(tag)) {
          return new TextInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_text_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTTRENDINGSEARCH: {
        if ("layout/row_layout_trending_search_0".equals(tag)) {
          return new PreviewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_trending_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTVIDEOLIST: {
        if ("layout/row_layout_video_list_0".equals(tag)) {
          return new LottieItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_video_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTVIDEOSLIDER: {
        if ("layout/row_layout_video_slider_0".equals(tag)) {
          return new VideoPlayerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_video_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTVIDEOSIMAGES: {
        if ("layout/row_layout_videos_images_0".equals(tag)) {
          return new ImageRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_videos_images is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTWHATSAPPSLIDER: {
        if ("layout/row_layout_whatsapp_slider_0".equals(tag)) {
          return new VideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_whatsapp_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSAVEDVIDEO: {
        if ("layout/row_saved_video_0".equals(tag)) {
          return new PlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_saved_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSWIPABLEVIDEO: {
        if ("layout/row_swipable_video_0".equals(tag)) {
          return new FeedItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_swipable_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWTICTACFULL: {
        if ("layout/row_tic_tac_full_0".equals(tag)) {
          return new ThumbnailCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_tic_tac_full is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWTICTOY: {
        if ("layout/row_tic_toy_0".equals(tag)) {
          return new CardImageBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for row_tic_toy is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWVIDEO: {
        if ("layout/row_video_0".equals(tag)) {
          return new VideoScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_video is invalid. Received: " + tag);
      }
      // Internal id 91. A view tagged "layout/row_video_list_native_ad_full_0" would not match
      // here even though the names share a prefix, because equals compares whole strings; that tag
      // belongs to id 92.
      case  LAYOUT_ROWVIDEOLISTNATIVEAD: {
        if ("layout/row_video_list_native_ad_0".equals(tag)) {
          return new RowVideoListNativeAdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_video_list_native_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWVIDEOLISTNATIVEADFULL: {
        if ("layout/row_video_list_native_ad_full_0".equals(tag)) {
          return new NativeAdCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_video_list_native_ad_full is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWWHATSAPPSTATUS: {
        if ("layout/row_whatsappstatus_0".equals(tag)) {
          return new ImageCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_whatsappstatus is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLITVIDEOACTIVITY: {
        if ("layout/split_video_activity_0".equals(tag)) {
          return new VideoEditorBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for split_video_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLITTEDVIDEOS: {
        if ("layout/splitted_videos_0".equals(tag)) {
          return new AppBarTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for splitted_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARMAINNEWAPP: {
        if ("layout/toolbar_main_new_app_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_main_new_app is invalid. Received: " + tag);
      }
      // Internal id 97, the highest id in the table: (97 - 1) / 50 = 1.
      case  LAYOUT_VIDEOAUDIOACTIVITY: {
        if ("layout/video_audio_activity_0".equals(tag)) {
          return new VideoEditorBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for video_audio_activity is invalid. Received: " + tag);
      }
    }
    // As in the first factory, this is reached only for an id with no case. getDataBinder sends
    // only 51 to 97 here, and each of those has a case.
    return null;
  }

  /**
   * Lists the other mappers consulted for layouts this one does not know. Here that is only the
   * mapper from the data binding library's base adapters.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is built on every call, so callers that keep the list get their own copy of
    // the dependency mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for one inflated root view. It translates the resource id, checks that the
   * view carries a tag, then picks a factory by (internalId - 1) / 50. Unknown layout ids yield
   * null instead of an exception, so a caller can move on to other mappers. For a known id, a null
   * tag throws RuntimeException, and a wrong tag throws IllegalArgumentException from the factory.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id not in the table gives 0, so the test below sends it straight to the null at
    // the end without reading the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are stored, so this test separates known layouts from unknown ones. For
    // example, Layouts.folder_grid_item gives 50 and passes, while an arbitrary other id gives 0
    // and fails.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the factory, which compares it against that layout's
      // expected "layout/<name>_0" string.
      final Object tag = view.getTag();
      // Checked before grouping, so a known layout with an untagged view always fails here with
      // the same message, whichever factory would have served it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per factory method.
      switch((localizedLayoutId - 1) / 50) {
        // Internal ids 1 to 50: for example 50 gives (50 - 1) / 50 = 0.
        case 0: {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        // Internal ids 51 to 97: for example 51 gives 50 / 50 = 1, and 97 gives 96 / 50 = 1. Ids
        // from 101 upward would compute 2 or more, match neither case and reach the null below.
        case 1: {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for unknown layout ids and for any group number without a factory. Callers must
    // handle null, not only exceptions.
    return null;
  }

  /**
   * The multi-view form. A null or empty array gives null. For a known layout it requires the
   * first view to carry a tag, throwing RuntimeException otherwise. Every path that does not throw
   * returns null, for known and unknown layouts alike, so no binding is ever built from an array
   * here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array cannot cause
    // ArrayIndexOutOfBoundsException below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view form; 0 means the layout is not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and, when no exception was thrown, for known ones too.
    return null;
  }

  /**
   * Turns a root view's tag "layout/<name>_0" back into the layout id, or 0 for a tag that names
   * none of the layouts above.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first, so a null tag gives 0 without touching the map. HashMap would also accept a
    // null key, but no null key is stored.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys is the first use of InnerLayoutIdLookup, so its table is filled on the first
    // call to this method and not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, because unboxing a missing entry would throw
    // NullPointerException. Example: "layout/row_video_0" gives Layouts.row_video, and
    // "layout/row_video_1" is not a key, so it gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This app declares no binding variables, so the only BR id is 0, which stands for all of them.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold. So 0 gives "_all", and any other
    // id, such as 5, gives null instead of throwing.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class: its static block runs only when sKeys is first read, so a mapper that never
   * converts ids never builds this table.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only key, paired with the name "_all".
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId. It is kept in its own class so its 97
   * entries are built on that method's first use, separately from the tables that getDataBinder
   * needs.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings the factory methods accept, and values are the Layouts
     * resource ids, so this table runs opposite to INTERNAL_LAYOUT_ID_LOOKUP and skips internal
     * ids entirely. A tag accepted by a factory must appear here too, or getLayoutId reports 0 for
     * it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(97);

    static {
      // Each key follows the form "layout/" + resource name + "_0", the same form each factory
      // case tests with equals, so a renamed layout needs its string changed both here and in its
      // case.
      sKeys.put("layout/act_video_trimmer_0", Layouts.act_video_trimmer);
      sKeys.put("layout/activity_app_status_0", Layouts.activity_app_status);
      sKeys.put("layout/activity_crop_image_0", Layouts.activity_crop_image);
      sKeys.put("layout/activity_dashboard_sd_0", Layouts.activity_dashboard_sd);
      sKeys.put("layout/activity_favourite_video_list_0", Layouts.activity_favourite_video_list);
      sKeys.put("layout/activity_gallery_album_0", Layouts.activity_gallery_album);
      sKeys.put("layout/activity_gallery_video_0", Layouts.activity_gallery_video);
      sKeys.put("layout/activity_main_0", Layouts.activity_main);
      sKeys.put("layout/activity_more_tools_0", Layouts.activity_more_tools);
      sKeys.put("layout/activity_my_utility_0", Layouts.activity_my_utility);
      sKeys.put("layout/activity_my_video_0", Layouts.activity_my_video);
      sKeys.put("layout/activity_nav_history_0", Layouts.activity_nav_history);
      sKeys.put("layout/activity_offline_game_menu_0", Layouts.activity_offline_game_menu);
      sKeys.put("layout/activity_play_noti_videos_0", Layouts.activity_play_noti_videos);
      sKeys.put("layout/activity_player_name_0", Layouts.activity_player_name);
      sKeys.put("layout/activity_preview_0", Layouts.activity_preview);
      sKeys.put("layout/activity_pro_in_app_0", Layouts.activity_pro_in_app);
      sKeys.put("layout/activity_saved_splite_0", Layouts.activity_saved_splite);
      sKeys.put("layout/activity_search_0", Layouts.activity_search);
      sKeys.put("layout/activity_song_list_0", Layouts.activity_song_list);
      sKeys.put("layout/activity_splash_screen_0", Layouts.activity_splash_screen);
      sKeys.put("layout/activity_video_list_by_cat_0", Layouts.activity_video_list_by_cat);
      sKeys.put("layout/activity_video_making_0", Layouts.activity_video_making);
      sKeys.put("layout/activity_video_play2_0", Layouts.activity_video_play2);
      sKeys.put("layout/activity_video_preview_0", Layouts.activity_video_preview);
      sKeys.put("layout/activity_video_slider_0", Layouts.activity_video_slider);
      sKeys.put("layout/activity_whats_slider_0", Layouts.activity_whats_slider);
      sKeys.put("layout/app_bar_home_0", Layouts.app_bar_home);
      sKeys.put("layout/df_video_play_0", Layouts.df_video_play);
      sKeys.put("layout/dialog_checking_url_0", Layouts.dialog_checking_url);
      sKeys.put("layout/dialog_close_screen_0", Layouts.dialog_close_screen);
      sKeys.put("layout/dialog_custom_date_picker_0", Layouts.dialog_custom_date_picker);
      sKeys.put("layout/dialog_download_file_0", Layouts.dialog_download_file);
      sKeys.put("layout/dialog_exit_screen_0", Layouts.dialog_exit_screen);
      sKeys.put("layout/dialog_insta_crop_video_0", Layouts.dialog_insta_crop_video);
      sKeys.put("layout/dialog_layout_audio_cut_0", Layouts.dialog_layout_audio_cut);
      sKeys.put("layout/dialog_layout_change_music_0", Layouts.dialog_layout_change_music);
      sKeys.put("layout/dialog_layout_edit_music_0", Layouts.dialog_layout_edit_music);
      sKeys.put("layout/dialog_layout_exit_app_0", Layouts.dialog_layout_exit_app);
      sKeys.put("layout/dialog_layout_exit_iterstitial_0", Layouts.dialog_layout_exit_iterstitial);
      sKeys.put("layout/dialog_layout_premium_0", Layouts.dialog_layout_premium);
      sKeys.put("layout/dialog_layout_ratting_0", Layouts.dialog_layout_ratting);
      sKeys.put("layout/dialog_layout_remove_water_mark_ask_0", Layouts.dialog_layout_remove_water_mark_ask);
      sKeys.put("layout/dialog_layout_sortby_list_0", Layouts.dialog_layout_sortby_list);
      sKeys.put("layout/dialog_search_category_0", Layouts.dialog_search_category);
      sKeys.put("layout/dialog_success_in_app_0", Layouts.dialog_success_in_app);
      sKeys.put("layout/dialog_success_reward_0", Layouts.dialog_success_reward);
      sKeys.put("layout/dialog_text_picker_0", Layouts.dialog_text_picker);
      sKeys.put("layout/download_video_0", Layouts.download_video);
      sKeys.put("layout/folder_grid_item_0", Layouts.folder_grid_item);
      sKeys.put("layout/fork_dashboard_activity_0", Layouts.fork_dashboard_activity);
      sKeys.put("layout/fragment_category_0", Layouts.fragment_category);
      sKeys.put("layout/fragment_downloaded_0", Layouts.fragment_downloaded);
      sKeys.put("layout/fragment_liked_quote_0", Layouts.fragment_liked_quote);
      sKeys.put("layout/fragment_new_0", Layouts.fragment_new);
      sKeys.put("layout/fragment_quotes_0", Layouts.fragment_quotes);
      sKeys.put("layout/item_inapp_benefits_0", Layouts.item_inapp_benefits);
      sKeys.put("layout/item_purchase_pack_0", Layouts.item_purchase_pack);
      sKeys.put("layout/layout_connection_problem_0", Layouts.layout_connection_problem);
      sKeys.put("layout/layout_export_video_0", Layouts.layout_export_video);
      sKeys.put("layout/layout_no_favourite_videos_0", Layouts.layout_no_favourite_videos);
      sKeys.put("layout/layout_no_internet_0", Layouts.layout_no_internet);
      sKeys.put("layout/layout_preview_controls_0", Layouts.layout_preview_controls);
      sKeys.put("layout/picker_grid_item_gallery_thumbnail_0", Layouts.picker_grid_item_gallery_thumbnail);
      sKeys.put("layout/row_fork_layout_video_list_0", Layouts.row_fork_layout_video_list);
      sKeys.put("layout/row_fork_main_item_0", Layouts.row_fork_main_item);
      sKeys.put("layout/row_gallery_native_fb_0", Layouts.row_gallery_native_fb);
      sKeys.put("layout/row_gallery_native_google_0", Layouts.row_gallery_native_google);
      sKeys.put("layout/row_layout_dashboard_video_list_0", Layouts.row_layout_dashboard_video_list);
      sKeys.put("layout/row_layout_downloaded_images_videos_0", Layouts.row_layout_downloaded_images_videos);
      sKeys.put("layout/row_layout_downloaded_videos_0", Layouts.row_layout_downloaded_videos);
      sKeys.put("layout/row_layout_gallery_albums_0", Layouts.row_layout_gallery_albums);
      sKeys.put("layout/row_layout_gallery_images_0", Layouts.row_layout_gallery_images);
      sKeys.put("layout/row_layout_gallery_selected_images_0", Layouts.row_layout_gallery_selected_images);
      sKeys.put("layout/row_layout_image_list_0", Layouts.row_layout_image_list);
      sKeys.put("layout/row_layout_liked_quotes_0", Layouts.row_layout_liked_quotes);
      sKeys.put("layout/row_layout_new_images_videos_0", Layouts.row_layout_new_images_videos);
      sKeys.put("layout/row_layout_serch_templates_0", Layouts.row_layout_serch_templates);
      sKeys.put("layout/row_layout_song_list_0", Layouts.row_layout_song_list);
      sKeys.put("layout/row_layout_text_picker_0", Layouts.row_layout_text_picker);
      sKeys.put("layout/row_layout_trending_search_0", Layouts.row_layout_trending_search);
      sKeys.put("layout/row_layout_video_list_0", Layouts.row_layout_video_list);
      sKeys.put("layout/row_layout_video_slider_0", Layouts.row_layout_video_slider);
      sKeys.put("layout/row_layout_videos_images_0", Layouts.row_layout_videos_images);
      sKeys.put("layout/row_layout_whatsapp_slider_0", Layouts.row_layout_whatsapp_slider);
      sKeys.put("layout/row_saved_video_0", Layouts.row_saved_video);
      sKeys.put("layout/row_swipable_video_0", Layouts.row_swipable_video);
      sKeys.put("layout/row_tic_tac_full_0", Layouts.row_tic_tac_full);
      sKeys.put("layout/row_tic_toy_0", Layouts.row_tic_toy);
      sKeys.put("layout/row_video_0", Layouts.row_video);
      sKeys.put("layout/row_video_list_native_ad_0", Layouts.row_video_list_native_ad);
      sKeys.put("layout/row_video_list_native_ad_full_0", Layouts.row_video_list_native_ad_full);
      sKeys.put("layout/row_whatsappstatus_0", Layouts.row_whatsappstatus);
      sKeys.put("layout/split_video_activity_0", Layouts.split_video_activity);
      sKeys.put("layout/splitted_videos_0", Layouts.splitted_videos);
      sKeys.put("layout/toolbar_main_new_app_0", Layouts.toolbar_main_new_app);
      // Last of the 97 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. A duplicate key would
      // replace the earlier value, and getLayoutId would then report only the later layout for
      // that tag.
      sKeys.put("layout/video_audio_activity_0", Layouts.video_audio_activity);
    }
  }
}
