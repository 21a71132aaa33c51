/*
 * Each purchase runs in steps: a confirm prompt through Game.showConfirm, then send, which records
 * what is bought in goods and the screen to come back to, starts the SMS through SmsBilling and
 * switches to screen 70. update, called every tick by GameCanvas, polls until the answer arrives,
 * grants the goods only when the answer is paid, restores returnScreen and shows a notice. The
 * pending fields carry the choice from one step to the next and are reset once the answer is
 * handled.
 */
import javax.microedition.lcdui.Graphics;

// The game's paid features, each bought with one SMS sent to the operator's billing (SmsBilling):
// gold when it runs short, a piece of top equipment for a member (极品装备), and stages from 15 on.
// While the SMS waits the game shows screen 70; the answer is read on the game loop.
public class RewardHandler
{
    static final String SMS_NUMBER = "10669588";
    static final int SMS_PRICE = 2;
    static final int COINS_PER_SMS = 5000;

    /**
     * Set while the gold confirm is open; buyCoinsSms clears it.
     */
    static boolean coinExchangePending = false;
    static Object pendingMember = null;
    /**
     * The member and slot chosen by giveHeroItem, read when the equipment SMS is paid; -99 means
     * no slot chosen.
     */
    static int pendingSlot = -99;
    static Hero pendingHero = null;
    static int pendingStage = -1;
    static int returnScreen = 21;
    /**
     * What the current SMS buys: 0 gold, 1 equipment, 2 a stage.
     */
    static int goods = 0;
    /**
     * Set only between send and the handled answer; update uses it only while screen 70 is up.
     */
    static SmsBilling request = null;

    static void confirmCoinExchange()
    {
        coinExchangePending = true;
        Game.showConfirm((new StringBuffer()).append("金币不足，是否发送一条短信（信息费").append(SMS_PRICE).append("元）购买 ").append(COINS_PER_SMS).append(" 金币？").toString());
    }

    static void buyCoinsSms()
    {
        coinExchangePending = false;
        send(0, Game.screenId, "JB");
    }

    // 极品装备: first the member, then the piece (giveHeroItem), then the SMS (buyTopItemSms)
    static void confirmPermanentToggle(Hero hero)
    {
        pendingHero = hero;
        Game.showConfirm((new StringBuffer()).append("是否为 ").append(hero.name).append(" 购买极品装备？").toString());
    }

    static void giveHeroItem()
    {
        Hero hero = pendingHero;
        pendingHero = null;
        // Cleared so the next confirm starts unanswered.
        Game.confirmed = false;
        // Stops at the first slot from 0 to 6 whose best allowed piece is not among the member's
        // carried items.
        for(int slot = 0; slot < 7; slot++)
        {
            int id = topItemId(hero, slot);
            if(id != -1 && !hasItem(hero, id))
            {
                pendingMember = hero;
                pendingSlot = slot;
                Game.showConfirm((new StringBuffer()).append("极品").append(Item.getSlotName(slot)).append(" ").append(Item.getItemName(id)).append("，发送一条短信（信息费").append(SMS_PRICE).append("元）购买？").toString());
                return;
            }
        }
        // Reached when every slot either has no allowed piece or its best piece is already
        // carried.
        Game.showNotice((new StringBuffer()).append(hero.name).append(" 已经拥有全部极品装备").toString());
    }

    static void buyTopItemSms()
    {
        send(1, Game.screenId, "ZB");
    }

    // the best-priced piece of a slot that the member's class may equip, -1 when there is none
    static int topItemId(Hero hero, int slot)
    {
        int best = -1;
        for(int i = 0; i < Game.ITEM_KINDS.length; i++)
        {
            int[] ids = Item.getShopItems(Game.ITEM_KINDS[i], hero.classId);
            for(int j = 0; ids != null && j < ids.length; j++)
                if(Item.getSlotGroup(ids[j]) == slot && Item.isIdAllowed(ids[j], hero.classId) && (best == -1 || Item.getPrice(ids[j]) > Item.getPrice(best)))
                    best = ids[j];
        }
        return best;
    }

    static boolean hasItem(Hero hero, int id)
    {
        for(int i = 0; i < hero.items.size(); i++)
            if(((Item)hero.items.elementAt(i)).itemId == id)
                return true;
        return false;
    }

    // the confirm is shown over screen 71, so its OK comes back through handleOption
    static void requestStageUnlock(byte stage)
    {
        Game.confirmed = false;
        pendingStage = stage;
        // Saved before switching to screen 71, so update can go back there after a paid answer or
        // a cancel.
        returnScreen = Game.screenId;
        Game.screenId = 71;
        Game.showConfirm((new StringBuffer()).append("开启任务 ").append(Game.stageName).append(" 需要发送一条短信（信息费").append(SMS_PRICE).append("元），是否开启？").toString());
    }

    static void handleOption(int key)
    {
        send(2, returnScreen, "GK" + pendingStage);
    }

    /**
     * what becomes goods and back becomes the screen to return to; screen 70 is set last, so
     * update starts polling on the next tick.
     */
    static void send(int what, int back, String text)
    {
        Game.confirmed = false;
        goods = what;
        returnScreen = back;
        request = SmsBilling.send(SMS_NUMBER, text);
        Game.screenId = 70;
    }

    // each tick: a cancelled stage confirm leaves screen 71; the answer of the SMS is taken
    static void update()
    {
        if(Game.screenId == 71)
        {
            Game.screenId = returnScreen;
            pendingStage = -1;
        }
        // The short circuit means request is only read while screen 70 is up.
        if(Game.screenId != 70 || !request.isAnswered())
            return;
        Game.screenId = returnScreen;
        // An answer that is not paid keeps this failure text.
        String s = "购买失败，短信没有发送成功";
        if(request.isPaid())
        {
            if(goods == 0)
            {
                Game.gold += COINS_PER_SMS;
                s = (new StringBuffer()).append("购买成功，获得 ").append(COINS_PER_SMS).append(" 金币").toString();
            }
            else if(goods == 1)
            {
                Hero hero = (Hero)pendingMember;
                // The piece is looked up again at payment time from the saved slot.
                Item item = Game.newItem(topItemId(hero, pendingSlot));
                // A member carries at most 10 items; any extra piece goes to the warehouse.
                if(hero.items.size() < 10)
                    hero.items.addElement(item);
                else
                    GameScreen.addToWarehouse(item);
                s = (new StringBuffer()).append("购买成功，").append(hero.name).append(" 获得 ").append(Item.getItemName(item.itemId)).toString();
            }
            else
            {
                GameScreen.unlockedStages.addElement(String.valueOf(pendingStage));
                s = (new StringBuffer()).append("已经开启 ").append(StageTable.getStageName(pendingStage)).append("，可以出征了").toString();
            }
        }
        // Clears all pending state so a later purchase starts fresh.
        request = null;
        pendingMember = null;
        pendingSlot = -99;
        pendingStage = -1;
        Game.showNotice(s);
    }

    static void drawWaitingMessage(Graphics g)
    {
        GameCanvas canvas = GameMidlet.instance.canvas;
        GameScreen.drawBackground(g);
        StringBuffer s = new StringBuffer("正在发送短信，请稍候");
        // Adds 0 to 3 dots that change every 4 ticks: tick 20 gives 20 / 4 % 4 = 1 dot.
        for(int i = 0; i < Game.tick / 4 % 4; i++)
            s.append('.');
        // Measured with three dots, so the box keeps its size while the dots change.
        int w = GameCanvas.font.stringWidth("正在发送短信，请稍候...") + 20;
        int h = GameCanvas.font.getHeight() + 20;
        // Subtraction binds tighter than the shift, so this centres the box.
        int x = canvas.getWidth() - w >> 1;
        int y = canvas.getHeight() - h >> 1;
        Game.drawDialogBox(g, x, y, w, h, 1);
        g.setColor(0xffffff);
        g.drawString(s.toString(), x + 10, y + 10, 0);
    }
}
