package app.resources;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResourceTablesTest {

    /** Reads fields that each table's static block assigns, so those blocks run. */
    @Test
    public void tablesKeepTheirValues() {
        assertEquals(2131230727, DrawableResources.abc_ab_share_pack_mtrl_alpha);
        assertEquals(2131492864, LayoutResources.abc_action_bar_title_item);
        assertEquals(2131820546, StringResources.abc_action_bar_up_description);
    }
}
