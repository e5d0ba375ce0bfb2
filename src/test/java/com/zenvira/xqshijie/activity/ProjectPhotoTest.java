/*
 * Walks the project photo album against the test backend: from a project's banner into the album,
 * then across its type tabs, the full-size photo pager and the grouped grid. The asserts show that
 * all three follow one position. Picking a tab moves the pager, swiping the pager re-checks the
 * matching tab, and tapping a grid thumbnail returns to the pager at that photo. The grid's back
 * button returns to the pager, and the back key finishes the activity.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProjectPhotoTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    @Test
    public void theAlbumShowsTypeTabsAPagerAndAGridThatJumpToEachOther() {
        ProjectDetailActivity detail = openProject("1001");
        tapBanner(detail.findViewById(R.id.icv_banner_cycleView), 0);
        ProjectPhotoActivity album = start(ProjectPhotoActivity.class, next(detail, ProjectPhotoActivity.class));
        // Waits until the list fragment exists and the grid fragment has a view, since both are
        // read below.
        awaitUi(() -> album.photoListFragment != null && album.photoGridFragment.getView() != null);

        assertTrue(album.typeButtons.get(0).isChecked());
        // Not every type gets a tab: here the tab at index 1 is shown and the one at index 2 is
        // not.
        assertTrue(shows(album.typeButtons.get(1)));
        assertFalse(shows(album.typeButtons.get(2)));
        View photos = album.photoListFragment.getView();
        // The counter reads position/total, here the first of five photos.
        assertEquals("1/5", text(photos, R.id.tv_common_title_center));
        assertEquals("效果图 外立面", text(photos, R.id.photo_any_infos));

        // Tab 3's type begins at photo 4. The grid row read below shows that this type holds two
        // photos, so they are photos 4 and 5.
        album.typeButtons.get(3).performClick();
        assertEquals("4/5", text(photos, R.id.tv_common_title_center));
        assertEquals("户型图 一室一厅", text(photos, R.id.photo_any_infos));
        ((ViewPager) photos.findViewById(R.id.vp_photocontain)).setCurrentItem(2);
        assertEquals("实景图 沙滩", text(photos, R.id.photo_any_infos));
        assertTrue(album.typeButtons.get(1).isChecked());

        // The title's right button switches the outer pager to the grid page, item 1.
        photos.findViewById(R.id.ll_common_title_TV_right).performClick();
        assertEquals(1, album.photoPager.getCurrentItem());
        ListView grid = album.photoGridFragment.getView().findViewById(R.id.lv_product_photo);
        // Row 2 is built straight from the adapter, so it can be read without laying out the list.
        View row = grid.getAdapter().getView(2, null, grid);
        assertEquals("户型图", text(row, R.id.tv_photo_typeword));
        assertEquals("2张", text(row, R.id.tv_photo_pagesize));
        RecyclerView.Adapter thumbs = ((RecyclerView) row.findViewById(R.id.rc_photo_rightpage)).getAdapter();
        // The thumbnail adapter is driven by hand: binding position 1 gives the row's second
        // photo. Since this type starts at photo 4, clicking it must land on 5/5.
        RecyclerView.ViewHolder second = thumbs.createViewHolder(grid, 0);
        thumbs.bindViewHolder(second, 1);
        second.itemView.findViewById(R.id.iv_photo_subimg).performClick();
        assertEquals(0, album.photoPager.getCurrentItem());
        assertEquals("5/5", text(photos, R.id.tv_common_title_center));

        photos.findViewById(R.id.ll_common_title_TV_right).performClick();
        // The grid's left button returns the outer pager to item 0.
        album.photoGridFragment.getView().findViewById(R.id.ll_common_title_TV_left).performClick();
        assertEquals(0, album.photoPager.getCurrentItem());
        album.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(album.isFinishing());
    }
}
