/*
 * Maps names to int resource ids for views and layouts, as public static fields that any code can
 * reassign. One part is literal numbers; the rest copies R.id and R.layout values when the class
 * first initializes, so only those follow the generated R class. Several fields hold the same
 * layout under different names, and changing one leaves its twins unchanged. The extra indentation
 * is visual grouping only; every field is a direct static member of the class.
 */
package app.res;

public abstract class IdRes {

	/**
	 * resLowA through resLowZ climb by exactly one from 2131558428 to 2131558453, and resA to resD
	 * continue that sequence before resE skips a value and later steps widen.
	 */
	public static int resLowA = 2131558428;
		/**
		 * The fields ending in 0 form their own ascending run, from 2131558524 here to 2131558567
		 * at resLowX0, with gaps such as 2131558525 to 2131558538 before resLowB0.
		 */
		public static int resLowA0 = 2131558524;
			/**
			 * The fields ending in 1 start at 2131558684, one above resZ0 at 2131558683, and run
			 * through 2131558689 before jumping to 2131558694 at resLowG1.
			 */
			public static int resLowA1 = 2131558684;
		public static int resLowB = 2131558429;
			public static int resLowB0 = 2131558539;
			public static int resLowB1 = 2131558685;
		public static int resLowC = 2131558430;
			public static int resLowC0 = 2131558540;
			public static int resLowC1 = 2131558686;
		public static int resLowD = 2131558431;
			public static int resLowD0 = 2131558541;
			public static int resLowD1 = 2131558687;
		public static int resLowE = 2131558432;
			public static int resLowE0 = 2131558542;
			public static int resLowE1 = 2131558688;
		public static int resLowF = 2131558433;
			public static int resLowF0 = 2131558543;
			public static int resLowF1 = 2131558689;
		public static int resLowG = 2131558434;
			public static int resLowG0 = 2131558544;
			public static int resLowG1 = 2131558694;
		public static int resLowH = 2131558435;
			public static int resLowH0 = 2131558545;
			public static int resLowH1 = 2131558695;
		public static int resLowI = 2131558436;
			public static int resLowI0 = 2131558548;
			public static int resLowI1 = 2131558697;
		public static int resLowJ = 2131558437;
			public static int resLowJ0 = 2131558553;
			public static int resLowJ1 = 2131558705;

		/**
		 * From resLowK on, each base field has only a 0-suffixed partner; the 1-suffixed run ends
		 * at resLowJ1.
		 */
		public static int resLowK = 2131558438;
			public static int resLowK0 = 2131558554;
		public static int resLowL = 2131558439;
			public static int resLowL0 = 2131558555;
		public static int resLowM = 2131558440;
			public static int resLowM0 = 2131558556;
		public static int resLowN = 2131558441;
			public static int resLowN0 = 2131558557;
		public static int resLowO = 2131558442;
			public static int resLowO0 = 2131558558;
		public static int resLowP = 2131558443;
			public static int resLowP0 = 2131558559;
		public static int resLowQ = 2131558444;
			public static int resLowQ0 = 2131558560;
		public static int resLowR = 2131558445;
			public static int resLowR0 = 2131558561;
		public static int resLowS = 2131558446;
			public static int resLowS0 = 2131558562;
		public static int resLowT = 2131558447;
			public static int resLowT0 = 2131558563;
		public static int resLowU = 2131558448;
			public static int resLowU0 = 2131558564;

		public static int resLowV = 2131558449;
			public static int resLowV0 = 2131558565;
		public static int resLowW = 2131558450;
			public static int resLowW0 = 2131558566;
		public static int resLowX = 2131558451;
			public static int resLowX0 = 2131558567;
		public static int resLowY = 2131558452;
			/**
			 * resLowY0 jumps from 2131558567 to 2131558656, after which the 0-suffixed ids run one
			 * apart through resZ0.
			 */
			public static int resLowY0 = 2131558656;
		public static int resLowZ = 2131558453;
			public static int resLowZ0 = 2131558657;

	/**
	 * resA to resZ pair each letter with a 0-suffixed id; resA0 to resZ0 run one apart from
	 * 2131558658 to 2131558683, while the base ids spread from 2131558454 to 2131558523 with gaps.
	 */
	public static int resA = 2131558454;
		public static int resA0 = 2131558658;
		public static int resB = 2131558455;
		    public static int resB0 = 2131558659;
		public static int resC = 2131558456;
			public static int resC0 = 2131558660;
		public static int resD = 2131558457;
			public static int resD0 = 2131558661;
		public static int resE = 2131558459;
			public static int resE0 = 2131558662;
		/**
		 * resF jumps to 2131558476 and resG to 2131558503, the widest gaps in the base run; from
		 * resI at 2131558506 the ids step by one again up to resZ.
		 */
		public static int resF = 2131558476;
			public static int resF0 = 2131558663;
		public static int resG = 2131558503;
			public static int resG0 = 2131558664;
		public static int resH = 2131558504;
			public static int resH0 = 2131558665;
		public static int resI = 2131558506;
			public static int resI0 = 2131558666;
		public static int resJ = 2131558507;
			public static int resJ0 = 2131558667;
		public static int resK = 2131558508;
			public static int resK0 = 2131558668;
		public static int resL = 2131558509;
			public static int resL0 = 2131558669;
		public static int resM = 2131558510;
			public static int resM0 = 2131558670;
		public static int resN = 2131558511;
			public static int resN0 = 2131558671;
		public static int resO = 2131558512;
			public static int resO0 = 2131558672;
		public static int resP = 2131558513;
			public static int resP0 = 2131558673;
		public static int resQ = 2131558514;
			public static int resQ0 = 2131558674;
		public static int resR = 2131558515;
			public static int resR0 = 2131558675;
		public static int resS = 2131558516;
			public static int resS0 = 2131558676;
		public static int resT = 2131558517;
			public static int resT0 = 2131558677;
		public static int resU = 2131558518;
			public static int resU0 = 2131558678;
		public static int resV = 2131558519;
			public static int resV0 = 2131558679;
		public static int resW = 2131558520;
			public static int resW0 = 2131558680;
		public static int resX = 2131558521;
			public static int resX0 = 2131558681;
		public static int resY = 2131558522;
			public static int resY0 = 2131558682;
		public static int resZ = 2131558523;
			public static int resZ0 = 2131558683;
	/**
	 * From here each field copies an R.layout or R.id member instead of a literal, so renaming or
	 * removing that member in R makes this class fail to compile.
	 */
	public static int appBarHome = R.layout.app_bar_home;
	public static int itemInappBenefits = R.layout.item_inapp_benefits;
	public static int itemPurchasePack = R.layout.item_purchase_pack;
	public static int layoutConnectionProblem = R.layout.layout_connection_problem;
	/**
	 * layoutExportVideo and layout_export_video read the same layout, as do layoutPreviewControls
	 * and layout_preview_controls, and layoutConnectionProblem and resLayoutConnectionProblem;
	 * reassigning one name does not update its twin.
	 */
	public static int layoutExportVideo = R.layout.layout_export_video;
	/**
	 * layoutHeader and layout_icon point at row layouts whose resource names differ from the field
	 * names; the R member on the right is what gets used.
	 */
	public static int layoutHeader = R.layout.row_layout_videos_images;
	public static int layoutNoFavouriteVideos = R.layout.layout_no_favourite_videos;
	/**
	 * layoutNoInternet and resLayoutNoInternet both read layout_no_internet.
	 */
	public static int layoutNoInternet = R.layout.layout_no_internet;
	public static int layoutPreviewControls = R.layout.layout_preview_controls;
	public static int layout_export_video = R.layout.layout_export_video;
	public static int layout_icon = R.layout.row_layout_gallery_images;
	public static int layout_preview_controls = R.layout.layout_preview_controls;
	public static int resLayoutConnectionProblem = R.layout.layout_connection_problem;
	public static int resLayoutNoInternet = R.layout.layout_no_internet;
	public static int toolbarMainNewApp = R.layout.toolbar_main_new_app;

	// Named resources the code reads
	public static int actionButton = R.id.actionButton;
	public static int adZone = R.id.adZone;
	public static int footerContainer = R.id.footerContainer;
	public static int loadingLayout = R.id.loadingLayout;
	public static int subtitle = R.id.subtitle;
	public static int tabLayout = R.id.tabLayout;
	public static int tabTitle = R.id.tabTitle;
	public static int title = R.id.title;
	public static int toolbar = R.id.toolbar;
	public static int viewPager = R.id.viewPager;
	public static int customTabLayout = R.layout.custom_tab_layout;
	public static int dialog_permission = R.layout.dialog_permission;
	public static int quoteMoreItem = R.layout.quote_more_item;
	public static int quoteThemeItem = R.layout.quote_theme_item;
	public static int themeItem = R.layout.theme_item;
	public static int activityInstaCropVideo = R.layout.dialog_insta_crop_video;
	public static int activitySongList = R.layout.activity_song_list;
	/**
	 * activityTextPicker, dialogSongCut and several neighbours read layouts whose R names start
	 * with dialog or row rather than matching the field name.
	 */
	public static int activityTextPicker = R.layout.dialog_text_picker;
	/**
	 * albumFolderItem and resAlbumItem both read row_layout_gallery_albums.
	 */
	public static int albumFolderItem = R.layout.row_layout_gallery_albums;
	public static int dialogSongCut = R.layout.dialog_layout_edit_music;
	public static int layoutDateTimeDialog = R.layout.dialog_custom_date_picker;
	public static int layoutFormField = R.layout.row_layout_text_picker;
	public static int songListItem = R.layout.row_layout_song_list;
	public static int activityMyVideo = R.layout.activity_my_video;
	public static int activitySplash = R.layout.activity_splash_screen;
	public static int fragmentNativeAd = R.layout.row_video_list_native_ad_full;
	public static int fragmentSearch = R.layout.dialog_search_category;
	/**
	 * fragmentTemplatePager reads the activity_video_play2 layout, not a fragment layout.
	 */
	public static int fragmentTemplatePager = R.layout.activity_video_play2;
	public static int resLayoutVideoList = R.layout.activity_video_list_by_cat;
	public static int resLuvSearch = R.layout.activity_search;
	public static int videoItem = R.layout.row_layout_downloaded_videos;
	public static int videoListLayout = R.layout.activity_favourite_video_list;
	public static int sortByDialogLayout = R.layout.dialog_layout_sortby_list;

	/**
	 * resAlbumItem repeats albumFolderItem's layout, and selectAudioListLayout below repeats
	 * activitySongList's.
	 */
	public static int resAlbumItem = R.layout.row_layout_gallery_albums;
	public static int resFolderItem = R.layout.folder_grid_item;
	public static int resSplitVideoItem = R.layout.picker_grid_item_gallery_thumbnail;
	public static int fragmentGameMode = R.layout.row_tic_tac_full;
	public static int trimDialogLayout = R.layout.dialog_layout_audio_cut;
	public static int progressDialogLayout = R.layout.dialog_download_file;
	public static int selectAudioListLayout = R.layout.activity_song_list;
	public static int utilityScreen = R.layout.activity_my_utility;
	public static int activityPlayerName = R.layout.activity_player_name;
	public static int dashboardLayout = R.layout.activity_dashboard_sd;
	/**
	 * deleteDialogLayout reads dialog_close_screen, so the layout named there is what this field
	 * yields.
	 */
	public static int deleteDialogLayout = R.layout.dialog_close_screen;
	public static int dashboardSdItem = R.layout.row_layout_new_images_videos;
	public static int layoutMediaItem = R.layout.row_layout_downloaded_images_videos;
	public static int fragmentWhatsAppStatus = R.layout.fragment_new;
	public static int fragmentSavedStatus = R.layout.fragment_downloaded;
	public static int forKDashboardLayout = R.layout.fork_dashboard_activity;

}
