import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest extends GameTestBase
{
    @Test
    public void theLogoHandsOnToTheTitleMenu()
    {
        // startMidlet waited for state 1 on screen 3; the logo let its images go on the way
        assertNull(LogoScreen.instance);
        // The canvas now reports to GameScreen, with the cursor image loaded.
        assertTrue(canvas.listener instanceof GameScreen);
        assertEquals(3, Game.screenId);
        assertNotNull(Game.cursorImage);
    }
}
