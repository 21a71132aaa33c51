/*
 * Walks the title menu. A new game goes through the warrior pick and the tutorial battle to the
 * shop, and a town is saved and then continued. newGameToPick stops on screen 51, where each pick
 * takes FIRE, FIRE, then FIRE on screen 55. After saving, the test sets gold to 1 and clears the
 * lists, so every value checked after continuing must have come from the save.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class TitleMenuTest extends GameTestBase
{
    @Test
    public void aNewGameByKeysPicksThreeWarriorsPlaysTheTutorialAndOpensTheShop() throws Exception
    {
        newGameToPick();
        // BACK before any warrior is picked only shows a notice and stays on screen 51.
        assertEquals(3, Game.pick);
        key(BACK);
        assertEquals("请选择你的战士", Game.noticeText);
        waitScreen(51);
        for(int i = 0; i < 3; i++)
        {
            key(FIRE);
            key(FIRE);
            waitScreen(55);
            key(FIRE);
        }
        waitScreen(50);
        assertEquals(3, Game.party.length);
        assertEquals(Game.START_GOLD, Game.gold);
        for(int i = 0; i < 3; i++)
            assertTrue(Game.party[i].name.length() > 0);
        key(FIRE);
        waitUntil("the tutorial battle", new Condition() { public boolean holds() { return canvas.state == 0; } });
        // The tutorial is stage 99 and adds two fixed members at party indexes 3 and 4.
        assertEquals(99, Game.selectedStage);
        assertEquals("巴隆法", Game.party[3].name);
        assertEquals("奥新", Game.party[4].name);
        key(FIRE);
        keys(DOWN, 3);
        key(FIRE);
        key(FIRE);
        waitScreen(50);
        assertEquals(1, canvas.state);
        key(FIRE);
        waitScreen(23);
    }

    @Test
    public void whatIsSavedComesBackOnContinue() throws Exception
    {
        town(4321);
        Hero a = hire(0, "甲");
        Hero b = hire(16, "乙");
        Item sword = Game.newItem(260);
        sword.durability = 12;
        a.items.addElement(sword);
        Game.equipItem(sword, a);
        a.items.addElement(Game.newItem(2));
        b.level = 7;
        GameScreen.addToWarehouse(Game.newItem(40));
        Game.fallenHeroes.addElement(Game.createHero(5, 0, -1, -1, "丙", 3, 4, 0, 0, false));
        Game.clearedStages.addElement("0");
        GameScreen.unlockedStages.addElement("15");

        // BACK opens screen 68, where two FIREs save, and DOWN, FIRE, FIRE go back to the title.
        key(BACK);
        waitScreen(68);
        key(FIRE);
        key(FIRE);
        assertEquals("游戏已经保存", Game.noticeText);
        waitScreen(68);
        key(DOWN);
        key(FIRE);
        key(FIRE);
        waitScreen(3);

        Game.gold = 1;
        GameScreen.resetLists();
        Game.clearedStages.removeAllElements();
        GameScreen.unlockedStages.removeAllElements();
        assertEquals("继续游戏", Game.titleOptions()[1]);
        key(DOWN);
        key(FIRE);
        waitScreen(21);
        assertEquals(4321, Game.gold);
        assertEquals(2, Game.party.length);
        assertEquals("甲", Game.party[0].name);
        assertEquals(7, Game.party[1].level);
        assertEquals(16, Game.party[1].classId);
        Item item = (Item)Game.party[0].items.elementAt(0);
        assertEquals(260, item.itemId);
        assertEquals(12, item.durability);
        assertTrue(Game.isEquipped(item, Game.party[0]));
        // stats[8] must match its value before saving, so the equipped sword's bonus is rebuilt on
        // load.
        assertEquals(a.stats[8], Game.party[0].stats[8]);
        assertEquals(2, Game.party[0].items.size());
        assertEquals(40, ((Item)Game.warehouse.elementAt(0)).itemId);
        assertEquals("丙", ((Hero)Game.fallenHeroes.elementAt(0)).name);
        assertEquals("0", Game.clearedStages.elementAt(0));
        assertEquals("15", GameScreen.unlockedStages.elementAt(0));
    }
}
