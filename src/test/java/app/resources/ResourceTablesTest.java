package app.resources;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResourceTablesTest {

    @Test
    public void tablesKeepTheirValues() {
        assertEquals(2131230728, DrawableResources.abc_action_bar_item_background_material);
        assertEquals(2131230731, DrawableResources.abc_btn_check_material_anim);
        assertEquals(2131492885, LayoutResources.abc_screen_simple);
        assertEquals(2131820545, StringResources.abc_action_bar_home_description);
    }
}
