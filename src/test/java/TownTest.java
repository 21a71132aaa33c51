/*
 * Runs a town round by keys: buying a sword, giving and equipping it, the status screen,
 * repairing, selling and the lucky box, checking gold after each. The second test checks that the
 * sell screen takes arrow keys before anyone is hired.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class TownTest extends GameTestBase
{
    @Test
    public void buyGiveEquipRepairSellAndTheLuckyBox() throws Exception
    {
        town(5000);
        Hero a = hire(0, "甲");
        key(RIGHT);
        waitUntil("the slide to the shop", new Condition() { public boolean holds() { return Game.mainChoice == 23 && Game.screenId == 21 && Game.slideTimer == 0; } });
        key(FIRE);
        waitScreen(23);
        key(FIRE);
        // RIGHT moves the shop tab to pick 26, and three FIREs buy its first item for 270 and open
        // screen 36 to give it.
        key(RIGHT);
        assertEquals(26, Game.pick);
        key(FIRE);
        key(FIRE);
        key(FIRE);
        waitScreen(36);
        assertEquals(5000 - 270, Game.gold);
        key(FIRE);
        waitScreen(23);
        assertEquals(260, ((Item)a.items.elementAt(0)).itemId);
        keys(BACK, 3);

        int attack = a.stats[8];
        openFromMainMenu(26);
        key(FIRE);
        waitScreen(34);
        key(FIRE);
        key(FIRE);
        assertEquals("装备", Game.menuOptions[0]);
        key(FIRE);
        Item sword = (Item)a.items.elementAt(0);
        assertTrue(Game.isEquipped(sword, a));
        assertTrue(a.stats[8] > attack);
        key(FIRE);
        keys(DOWN, 4);
        key(FIRE);
        assertEquals(45, Game.screenId);
        assertSame(a, Game.statusHero);
        key(BACK);
        assertEquals(34, Game.screenId);
        keys(BACK, 2);
        key(BACK);

        sword.durability = 20;
        openFromMainMenu(23);
        keys(DOWN, 2);
        key(FIRE);
        waitScreen(53);
        key(FIRE);
        key(FIRE);
        key(FIRE);
        assertEquals(30, sword.durability);
        // Repairing from durability 20 to 30 costs 270 / 30 = 9 per point, so 90.
        assertEquals(5000 - 270 - 270 / 30 * 10, Game.gold);
        key(BACK);
        waitScreen(53);
        key(BACK);
        waitScreen(23);

        long gold = Game.gold;
        key(DOWN);
        key(FIRE);
        waitScreen(30);
        key(FIRE);
        key(FIRE);
        key(FIRE);
        assertEquals(0, a.items.size());
        // The sword, back at durability 30, sells for half its 270 price.
        assertEquals(gold + 135, Game.gold);
        keys(BACK, 2);
        waitScreen(23);

        gold = Game.gold;
        keys(DOWN, 3);
        key(FIRE);
        key(FIRE);
        assertEquals(gold - 300, Game.gold);
        // The box costs 300, and which notice shows depends on whether an item reached the
        // warehouse.
        assertTrue(Game.noticeText.startsWith(Game.warehouse.size() == 1 ? "运气不错" : "运气真差"));
    }

    /**
     * The timeout makes a sell screen that hangs on arrow keys with an empty party fail instead of
     * blocking.
     */
    @Test(timeout = 60000)
    public void theSellScreenTakesArrowsBeforeAnyoneIsHired() throws Exception
    {
        town(0);
        openFromMainMenu(23);
        key(DOWN);
        key(FIRE);
        waitScreen(30);
        key(UP);
        key(DOWN);
        key(BACK);
        waitScreen(23);
    }
}
