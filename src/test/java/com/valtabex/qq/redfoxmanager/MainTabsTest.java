/*
 * Logs in and walks the four bottom tabs, waiting for each tab's first data to show. It then
 * checks that a list pages and that a double back press leaves. Car rows are added to the store
 * first, so the car tab has something to list and search.
 */
package com.valtabex.qq.redfoxmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.valtabex.qq.redfoxmanager.ui.fragments.ReceptionistFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's four tabs, each with its first data, and back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends AppTestBase {

    @Test
    public void eachTabOpensWithItsFirstData() {
        insert("cars", "{\"car_no\":\"T-01\",\"car_license\":\"粤A-TAB01\","
                + "\"car_model\":\"双座\",\"edition\":\"标准版\",\"car_color\":\"红\",\"status\":1}");
        MainActivity main = login();
        waitUntil("the home figures", () -> shows(main, "排队中："));

        click(main, R.id.rb_car_manager);
        RecyclerView cars = main.findViewById(R.id.rv_car_manager);
        SmartRefreshLayout refresh = main.findViewById(R.id.smartLayout);
        // Waiting for the refresh to settle as well keeps the search from being sent while the
        // first load is still running.
        waitUntil("the car list", () -> cars.getAdapter().getItemCount() > 0 && refresh.getState() == RefreshState.None);
        search(main, "T-01");
        waitUntil("the car found", () -> shows(main, "粤A-TAB01"));

        click(main, R.id.rb_course_manager);
        waitUntil("the course list", () -> shows(main, "亲子早教"));

        click(main, R.id.rb_manager_center);
        waitUntil("my info", () -> shows(main, "王店长"));

        click(main, R.id.rb_receptionist_page);
        assertTrue(shows(main, "排队中："));
        assertFalse(shows(main, "王店长"));
        // Coming back to the home tab must reuse its fragment, so exactly one ReceptionistFragment
        // may be in the manager, not one per visit.
        int homeTabs = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            homeTabs += fragment instanceof ReceptionistFragment ? 1 : 0;
        }
        assertEquals(1, homeTabs);
    }

    @Test
    public void aListLoadsItsNextPageWhenPulledUp() {
        // Twelve matching cars against a first page of ten, as the wait below expects, leave two
        // for the next page: 10 + 2 = 12.
        for (int i = 0; i < 12; i++) {
            insert("cars", "{\"car_no\":\"P-" + i + "\",\"car_license\":\"粤B-PAGE" + i + "\",\"status\":1}");
        }
        MainActivity main = login();
        click(main, R.id.rb_car_manager);
        RecyclerView cars = main.findViewById(R.id.rv_car_manager);
        SmartRefreshLayout refresh = main.findViewById(R.id.smartLayout);
        waitUntil("the car list", () -> cars.getAdapter().getItemCount() > 0 && refresh.getState() == RefreshState.None);
        // Every licence added above contains PAGE, so the search narrows the list to these twelve.
        search(main, "PAGE");
        waitUntil("the first page", () -> cars.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
        // autoLoadMore starts the same load that a pull-up would.
        refresh.autoLoadMore();
        waitUntil("the second page", () -> cars.getAdapter().getItemCount() == 12);
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = login();
        // The first back press only shows the toast and keeps the screen; the second one finishes
        // it.
        main.onBackPressed();
        assertEquals("再次点击退出", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
