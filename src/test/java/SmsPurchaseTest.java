/*
 * Runs three SMS purchases: gold from the lucky box, a top item from a member's bag menu, and a
 * locked stage. SmsBilling answers "unpaid" unless answerPaidForTest(true) was called. Each helper
 * presses keys until the SMS goes out, then answer() waits through screen 70, reads the notice and
 * checks that the pending purchase was cleared. One test checks that unpaid purchases grant
 * nothing, the other that paid ones grant their goods.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class SmsPurchaseTest extends GameTestBase
{
    @After
    public void unpaidAgain()
    {
        SmsBilling.answerPaidForTest(false);
    }

    static String answer(int back) throws InterruptedException
    {
        waitScreen(70);
        waitScreen(16);
        // The notice is read while screen 16 shows, before it is gone.
        String notice = Game.noticeText;
        waitScreen(back);
        // -99 and null mean nothing is left pending once the answer is in.
        assertEquals(-99, RewardHandler.pendingSlot);
        assertNull(RewardHandler.pendingMember);
        return notice;
    }

    // lucky box with too little gold, then the SMS for gold
    static String buyGold() throws InterruptedException
    {
        town(100);
        openFromMainMenu(23);
        keys(DOWN, 3);
        key(FIRE);
        key(FIRE);
        // 100 gold is too little for the lucky box, so the game offers gold for an SMS.
        assertTrue(RewardHandler.coinExchangePending);
        key(FIRE);
        return answer(23);
    }

    // 极品装备 in a member's bag menu: the member, then the piece
    static String buyTopItem(Hero hero) throws InterruptedException
    {
        hero.items.addElement(Game.newItem(0));
        openFromMainMenu(26);
        key(FIRE);
        key(FIRE);
        key(FIRE);
        keys(DOWN, 5);
        // Five DOWNs reach the sixth bag-menu entry, and after the next two FIREs slot 0 is
        // pending before the SMS goes out.
        assertEquals("极品装备", Game.menuOptions[Game.subIndex]);
        key(FIRE);
        key(FIRE);
        assertEquals(0, RewardHandler.pendingSlot);
        key(FIRE);
        return answer(34);
    }

    static String unlockStage(int stage) throws InterruptedException
    {
        takeStage(stage);
        // Stage 15 is locked, so taking it leads to the unlock offer on screen 71 instead of the
        // battle.
        assertEquals(71, Game.backScreenId);
        key(FIRE);
        return answer(44);
    }

    @Test
    public void unpaidPurchasesGrantNothing() throws Exception
    {
        assertTrue(buyGold().startsWith("购买失败"));
        assertEquals(100, Game.gold);
        key(BACK);

        Hero hero = hire(0, "甲");
        assertTrue(buyTopItem(hero).startsWith("购买失败"));
        assertEquals(1, hero.items.size());
        keys(BACK, 4);

        assertTrue(unlockStage(15).startsWith("购买失败"));
        assertEquals(0, GameScreen.unlockedStages.size());
        // Unpaid, the stage stays locked, and taking it again comes back to the unlock offer.
        key(FIRE);
        key(FIRE);
        assertEquals(71, Game.backScreenId);
        key(BACK);
        waitScreen(44);
        assertEquals(1, canvas.state);
    }

    @Test
    public void paidPurchasesGrantTheirGoods() throws Exception
    {
        SmsBilling.answerPaidForTest(true);
        assertTrue(buyGold().startsWith("购买成功"));
        assertEquals(100 + RewardHandler.COINS_PER_SMS, Game.gold);
        key(BACK);

        Hero hero = hire(0, "甲");
        buyTopItem(hero);
        Item top = (Item)hero.items.elementAt(1);
        assertEquals(RewardHandler.topItemId(hero, 0), top.itemId);
        assertEquals(0, Item.getSlotGroup(top.itemId));
        assertTrue(Item.canEquipOn(top, hero, true));
        keys(BACK, 4);

        unlockStage(15);
        // The unlocked stage is stored as the string "15", and taking it now starts its battle.
        assertEquals("15", GameScreen.unlockedStages.elementAt(0));
        key(FIRE);
        key(FIRE);
        waitUntil("the battle", new Condition() { public boolean holds() { return canvas.state == 0; } });
        assertEquals(15, Game.selectedStage);
    }
}
