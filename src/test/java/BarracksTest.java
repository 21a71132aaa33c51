/*
 * Drives screen 24 by key presses through recruiting, renaming, dismissing and reviving, and
 * checks the party, gold, warehouse and fallen list after each step. Each test calls town() for a
 * fresh main menu with the given gold. It then sets up state directly through hire() or the Game
 * lists before pressing keys.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class BarracksTest extends GameTestBase
{
    @Test
    public void recruitRenameDismissAndRevive() throws Exception
    {
        town(3000);
        hire(0, "甲");
        Hero fallen = Game.createHero(5, 0, -1, -1, "丙", 3, 4, 0, 0, false);
        Game.fallenHeroes.addElement(fallen);
        openFromMainMenu(24);
        waitScreen(24);
        key(FIRE);
        waitScreen(31);
        key(FIRE);
        key(FIRE);
        waitScreen(55);
        assertEquals(2, Game.party.length);
        // Gold drops by the recruit cost of the first candidate class, the one the two FIRE
        // presses pick.
        assertEquals(3000 - Hero.getRecruitCost(Game.getRecruitCandidates()[0]), Game.gold);
        Hero recruit = Game.party[1];
        assertEquals(Game.getRecruitCandidates()[0], recruit.classId);

        keys(UP, 3);
        key(FIRE);
        waitUntil("the name box", new Condition() { public boolean holds() { return canvas.nameBox != null; } });
        canvas.nameBox.setString("新兵");
        canvas.commandAction(canvas.okCommand, canvas.nameBox);
        waitScreen(55);
        assertEquals("新兵", recruit.name);
        keys(DOWN, 3);
        key(FIRE);
        waitScreen(31);
        key(BACK);
        waitScreen(24);

        // Dismissing moves a member's bag into the warehouse, so this item must turn up at
        // warehouse index 0.
        recruit.items.addElement(Game.newItem(260));
        key(DOWN);
        key(FIRE);
        waitScreen(32);
        key(DOWN);
        key(FIRE);
        key(FIRE);
        key(FIRE);
        assertEquals(1, Game.party.length);
        assertEquals(260, ((Item)Game.warehouse.elementAt(0)).itemId);
        key(BACK);
        waitScreen(24);

        long gold = Game.gold;
        keys(DOWN, 2);
        key(FIRE);
        waitScreen(57);
        key(FIRE);
        key(FIRE);
        key(FIRE);
        // Reviving costs four times a quarter of the class's recruit cost, rounded down: a cost of
        // 150 would give 4 × 37 = 148.
        assertEquals(gold - 4 * (Hero.getRecruitCost(5) / 4), Game.gold);
        assertSame(fallen, Game.party[1]);
        assertEquals(0, Game.fallenHeroes.size());
        waitScreen(24);
        keys(DOWN, 2);
        key(FIRE);
        assertEquals("没有阵亡的队员", Game.noticeText);
    }

    @Test
    public void hiringAsksForGoldWhenShortAndStopsAtFifty() throws Exception
    {
        // With 100 gold the hire is refused through screen 19 and a pending coin exchange, and
        // BACK declines it with nothing changed.
        town(100);
        openFromMainMenu(24);
        key(FIRE);
        key(FIRE);
        key(FIRE);
        assertEquals(19, Game.screenId);
        assertTrue(RewardHandler.coinExchangePending);
        key(BACK);
        assertNull(Game.party);
        assertEquals(100, Game.gold);

        Game.gold = 100000;
        // hire() adds members without charging gold, so fifty fill the party and the UI hire after
        // them must be refused.
        for(int i = 0; i < 50; i++)
            hire(0, "兵" + i);
        key(FIRE);
        key(FIRE);
        assertEquals("队伍已满，无法继续添加成员", Game.noticeText);
        assertEquals(50, Game.party.length);
        assertEquals(100000, Game.gold);
    }
}
