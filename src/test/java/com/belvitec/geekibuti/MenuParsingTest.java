/*
 * Parses a two-group menu array into drawer entries and checks the resulting list. MenuManager is
 * rebuilt from scratch, and a project version is installed before parsing. Each entry's title,
 * type, icons and list position are compared, and so is its registration in Utility.menuIdMap.
 */
package com.belvitec.geekibuti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.belvitec.geekibuti.model.MenuManager;
import com.belvitec.geekibuti.model.NavDrawerItem;
import com.belvitec.geekibuti.model.ProjectIdVersion;
import com.belvitec.geekibuti.model.ProjectVersionManager;
import com.belvitec.geekibuti.util.Utility;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Drawer entries: MenuManager and NavDrawerItem parsing of the menu response. */
@RunWith(RobolectricTestRunner.class)
public class MenuParsingTest {

    @Test
    public void menuGroupsBecomeDrawerEntries() throws Exception {
        // The parser runs outside any activity, so the static context is set by hand from the
        // Robolectric application.
        Utility.mContext = RuntimeEnvironment.getApplication();
        ProjectIdVersion version = new ProjectIdVersion();
        // The project version is installed before setJSON runs, so the key fields it holds are in
        // place while the menu is parsed.
        version.setJSON(new JSONObject("{'ProjectId':'7','Prj_Version':'1.0','HotelInfoKey':'corejava',"
                + "'HomeKey':'home','flightKey':'flight','weatherKey':'weather'}"));
        ProjectVersionManager.getInstance().setProjectVersion(version);
        // Destroying first makes getInstance return a fresh manager, so entries from an earlier
        // test do not add up; init is called before setJSON.
        MenuManager.getInstance().destroy();
        MenuManager menu = MenuManager.getInstance();
        menu.init();
        menu.setJSON(new JSONArray("[[{'id':'HOME','name':'Start','depth':'0','iconName':'ic_people'},"
                + "{'id':'CoreJava','name':'Info','depth':'2','iconName':'ic_people'}],"
                + "[{'id':'a','name':'People','depth':'1','iconName':'ic_people'},"
                + "{'id':'b','name':'Pages','depth':'2','iconName':'ic_pages_home'},"
                + "{'id':'c','name':'Hidden','depth':'0','iconName':'ic_pages'}]]"));
        List<NavDrawerItem> items = menu.getNavDrawerItemsList();
        // The two groups hold five entries, and the last two checks show that Setting and Tell
        // Friends are appended after them to make seven.
        assertEquals(7, items.size());
        // menu_position runs from 0 to 6 in list order.
        for (int i = 0; i < 7; i++) {
            assertEquals(i, items.get(i).getMenu_position());
        }
        // The HOME entry's name Start is replaced by Home, and the CoreJava entry takes the
        // HOTEL_INFO title with no icons.
        check(items.get(0), "Home", 1, R.drawable.ic_home_list_hotel_home, 0);
        check(items.get(1), NavDrawerItem.HOTEL_INFO, 1, 0, 0);
        check(items.get(2), "People", 1, R.drawable.ic_people, R.drawable.ic_people);
        check(items.get(3), "Pages", 2, R.drawable.ic_home_list_hotel_home, R.drawable.ic_pages);
        // Hidden has depth 0 and ends with type 0 and no icons, yet Start, also depth 0, has type
        // 1, so type is not set by depth alone.
        check(items.get(4), "Hidden", 0, 0, 0);
        check(items.get(5), "Setting", 1, R.drawable.ic_home_list_setting, 0);
        check(items.get(6), "Tell Friends", 2, R.drawable.ic_home_list_setting, 0);
        assertEquals("Setting", items.get(5).getId());
        // Entry b is registered in Utility.menuIdMap as the same object that the list holds.
        assertSame(items.get(3), Utility.menuIdMap.get("b"));
    }

    /**
     * Compares the four display fields; an icon of 0 means no drawable is expected.
     */
    private static void check(NavDrawerItem item, String title, int type, int icon, int cardIcon) {
        assertEquals(title, item.getTitle());
        assertEquals(type, item.getType());
        assertEquals(icon, item.getIcon());
        assertEquals(cardIcon, item.getCardIcon());
    }
}
