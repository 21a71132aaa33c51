/*
 * Holds the static catalogue of game items, keyed by an integer id, plus a small mutable Item
 * object for one owned copy (id, remaining durability, category code, icon image and frame).
 * Lookup methods map an id to its name, description, stats array, tier, icon frame, price,
 * durability cap and slot. getKind and getSlotGroup work the group out from the id's block of
 * twenty, and getItemStatText joins the stats and the description into one markup string. The
 * permission checks turn '@'-terminated class-id strings from getEquipJobList and getUseJobList
 * into yes/no answers for a hero's classId, and getShopItems reuses them to filter a shop list.
 * applyItemEffect writes Hero fields and shared Game state when an item is used, and getIconFor
 * loads category images into Game static fields the first time each is asked for.
 */
import javax.microedition.lcdui.Image;

/**
 * Instances carry per-copy state only. Every table below is static and keyed by itemId, so two
 * Item objects with the same itemId share name, stats and permissions but keep their own
 * durability. There is no constructor with arguments, so all fields stay at zero or null until
 * setup is called.
 */
public class Item {

    /**
     * Catalogue key passed to every static lookup below. Ids come in blocks of twenty (0-19
     * consumables, 40-59, 60-79 and so on, with 300 and up treated as one staff range). Only ids
     * that have a case in a table get real data; any other id falls to that method's default.
     */
    int itemId;
    /**
     * Remaining wear or uses. canUseItem, canEquipOn and canUseOn refuse the item when this is 0
     * or below, but only when their isLimitedForUse flag is true. applyItemEffect returns without
     * doing anything at 0 or below and does not lower the value itself. setup stores whatever cap
     * the caller passes, and getMaxDurability can supply one per id.
     */
    int durability;
    /**
     * Category code in the numbering used by getKind, getCategoryName, getIconFor and getShopItems
     * (0 for consumables, then 4, 6, 8 up to 32). canUseItem reads this field directly rather than
     * working it out from itemId, so its answer depends on the value given to setup.
     */
    int category;
    /**
     * The image passed to setup. getIconFor hands out one shared, cached Image per category, so
     * when it is the source, many Item objects refer to the same image object.
     */
    Image icon;
    /**
     * Frame number within the icon image, stored as given. getFrameFor yields values 0 to 8 for
     * catalogue ids.
     */
    int iconFrame;

    /**
     * Plain assignment of all five fields with no checks. Nothing ties kind to getKind(id) or
     * frame to getFrameFor(id), so the caller must pass matching values. If it does not,
     * canUseItem, which reads category, and anything drawing icon/iconFrame will disagree with the
     * static tables.
     */
    void setup(int id, int maxDurability, int kind, Image icon, int frame)
    {
        itemId = id;
        durability = maxDurability;
        category = kind;
        this.icon = icon;
        iconFrame = frame;
    }

   
    /**
     * Maps an item's block of twenty to a slot number from 0 to 6, the range getSlotName labels,
     * or to -1 when the block has no slot. The division runs before the doubling. For 265, 265 /
     * 20 = 13, doubled to 26, which returns 0. For 45, 45 / 20 = 2, doubled to 4, which returns 4.
     * Every id from 300 to 359 lands on key 30, 32 or 34, and all three return 0.
     */
    static int getSlotGroup(int itemId)
    {
        // The doubling makes the key always even, so only even case labels can ever match. Key 16
        // (ids 160-179) has no case.
        switch (itemId / 20 * 2) {
            case 4:
                return 4;
            case 6:
                return 0;
            case 8:
                return 1;
            case 10:
                return 4;
            case 12:
                return 2;
            case 14:
                return 2;
            case 18:
                return 3;
            case 20:
                return 6;
            case 22:
                return 5;
            case 24:
                return 0;
            case 26:
                return 0;
            case 28:
                return 0;
            case 30:
            case 32:
            case 34:
                return 0;
        }
        // Reached for consumables (key 0), the 160-179 block (key 16) and every id from 360 up, so
        // callers receive -1 for all of them.
        return -1;
    }


     /**
      * Picks an icon frame for an id from a fixed table. Frames run 0 to 8, and 8 appears only for
      * ids 7 to 12. Unlisted ids, such as the gaps 13-39 or 55-59, return 0, which looks the same
      * as a real frame 0. An id added to the catalogue without a case here therefore shows frame 0
      * without any error.
      */
     static int getFrameFor(int itemId)
    {
        switch (itemId) {
            case 0:return 0;
            case 1:return 1;
            case 2:return 2;
            case 3:return 3;
            case 4:return 4;
            case 5:return 5;
            case 6:return 6;
            // Ids 7 through 12 all share frame 8, while ids 0 to 6 each get their own frame from 0
            // to 6.
            case 7:return 8;
            case 8:return 8;
            case 9:return 8;
            case 10:return 8;
            case 11:return 8;
            case 12:return 8;
            case 40:return 5;
            case 41:return 3;
            case 42:return 2;
            case 43:return 4;
            case 44:return 1;
            case 45:return 0;
            case 46:return 6;
            case 47:return 7;
            case 48:return 5;
            case 49:return 5;
            case 50:return 3;
            case 51:return 4;
            case 52:return 0;
            case 53:return 1;
            case 54:return 7;

            // Several ids in a block share a frame (60-62 give 0, 68-69 give 6, 70-72 give 7), so
            // a frame number alone does not identify the item.
            case 60:return 0;
            case 61:return 0;
            case 62:return 0;
            case 63:return 1;
            case 64:return 2;
            case 65:return 3;
            case 66:return 4;
            
            case 67:return 5;
            case 68:return 6;
            case 69:return 6;

            case 70:return 7;
            case 71:return 7;
            case 72:return 7;

            case 80:return 0;
            case 81:return 1;
            case 82:return 2;
            case 83:return 3;
            case 84:return 4;
            case 85:return 5;
            case 86:return 6;
            case 87:return 7;

            case 100:return 0;
            case 101:return 1;
            case 102:return 2;
            case 103:return 3;
            case 104:return 4;
            case 105:return 5;
            case 106:return 6;
            case 107:return 7;

            case 108:return 1;
            case 109:return 2;
            case 110:return 3;
            case 111:return 4;
            case 112:return 5;
            case 113:return 6;
            case 114:return 7;

            case 120:return 0;
            case 121:return 1;
            case 122:return 2;

            case 123:return 3;
            case 124:return 3;


            case 125:return 4;
            case 126:return 5;

            case 127:return 1;
            case 128:return 2;

            case 129:return 5;
            case 130:return 4;
            case 131:return 4;
            case 132:return 5;

            case 140:return 5;
            case 141:return 4;
            case 142:return 6;
            case 143:return 2;

            case 144:return 0;
            case 145:return 1;
            case 146:return 3;
            case 147:return 7;

            case 148:return 5;
            case 149:return 4;
            case 150:return 2;
            case 151:return 1;
            case 152:return 0;
            case 153:return 6;
            case 154:return 3;


            case 180:return 0;
            case 181:return 1;
            case 182:return 2;
            case 183:return 3;
            case 184:return 4;
            case 185:return 5;
            case 186:return 6;
            case 187:return 7;

            case 200:return 0;
            case 201:return 0;
            case 202:return 0;
            case 203:return 0;
            case 204:return 1;
            case 205:return 2;
            case 206:return 3;
            case 207:return 3;
            case 208:return 3;
            case 209:return 4;
            case 210:return 5;
            case 211:return 5;
            case 212:return 6;
            case 213:return 6;
            case 214:return 6;


            case 220:return 0;
            case 221:return 1;
            case 222:return 2;
            case 223:return 3;
            case 224:return 4;
            case 225:return 5;
            case 226:return 6;
            case 227:return 7;
            case 228:return 1;

            case 229:return 5;
            case 230:return 3;
            case 231:return 0;
            case 232:return 6;
            case 233:return 7;
            case 240:return 0;
            case 241:return 0;
            case 242:return 0;
            case 243:return 0;
            case 244:return 1;
            case 245:return 2;
            case 246:return 2;
            case 247:return 3;
            case 248:return 4;
            case 249:return 5;
            case 250:return 6;
            case 251: case 252: case 253: return 7;

            case 260:return 0;

            case 261:return 0;


            case 262:return 1;
            case 263:return 2;
            case 264:return 3;
            case 265:return 3;
            case 266:return 4;
            case 267:return 4;
            case 268:return 6;
            case 269:return 5;
            case 270:case 271:case 272:case 273:return 7;

            case 280:return 0;
            case 281:return 0;
            case 282:return 0;
            case 283:return 1;
            case 284:return 1;
            case 285:return 2;
            case 286:return 3;
            case 287:return 4;
            case 288:return 5;
            case 289:return 6;
            case 290:case 291: return 6;
            case 292: case 293: return 7;

            case 300:return 0;
            case 301:return 0;
            case 302:return 0;
            case 303:return 0;
            case 304:return 0;
            case 305:return 0;
            case 306:return 0;
            case 307:return 0;
            case 308:return 0;

            case 309:return 1;
            case 310:return 1;
            case 311:return 1;
            case 312:return 2;
            case 313:return 2;
            case 314:return 2;
            case 315:return 2;
            case 316:return 2;

            case 317:return 3;
            case 318:return 3;
            case 319:return 4;
            case 320:return 4;
            case 321:return 5;


            case 322:return 6;
            case 323:return 7;
            case 324:return 7;

            case 325:return 4;
            case 326:return 3;
            case 327:return 0;
            case 328:return 3;
            case 329:return 3;
            case 330:return 1;
            case 331:return 6;
            case 332:return 6;
            case 333:return 6;
            case 334:return 6;
            case 335:return 6;
            case 336:return 6;
            case 337:return 6;

            case 340:return 4;
            case 341:return 5;
            case 342:return 5;
            case 343:return 5;
        }
        // Default for every id absent from the table, the same value as real frame 0.
        return 0;
    }


     /**
      * Returns a rank from 0 to 4 per id from a fixed table. Unlisted ids fall back to 0, the same
      * as the lowest listed rank, so a missing id reads as tier 0 rather than as an error.
      */
     static int getItemTier(int itemId)
    {
        switch (itemId) {
            case 0:return 0;
            case 1:return 1;
            case 2:return 2;
            case 3:return 3;
            case 4:return 2;
            // Ids 5 through 12 share the top value 4, unlike ids 0 to 4, which each get their own
            // lower value.
            case 5:case 6:case 7:case 8:case 9:case 10:case 11:case 12:return 4;
            
            case 40:return 1;
            case 41:return 0;
            case 42:return 2;
            case 43:return 2;
            case 44:return 3;
            case 45:return 4;
            case 46:return 3;
            case 47:return 4;
            case 48:return 0;
            case 49:return 0;
            case 50:return 1;
            case 51:return 2;
            case 52:return 3;
            case 53:return 3;
            case 54:return 3;


            case 60: case 61: case 62: return 0;
            case 63:return 1;
            case 64:return 1;
            case 65:return 2;
            case 66:return 2;

            case 67:return 3;
            case 68:return 4;
            case 69: case 70: case 71: case 72:return 4;

            case 80:return 0;
            case 81:return 0;
            case 82:return 1;
            case 83:return 1;
            case 84:return 1;
            case 85:return 2;
            case 86:return 3;
            case 87:return 4;

            case 100:return 0;
            case 101:return 0;
            case 102:return 1;
            case 103:return 1;
            case 104:return 2;
            case 105:return 3;
            case 106:return 3;
            case 107:return 4;

            case 108:return 0;
            case 109:return 0;
            case 110:return 0;
            case 111:return 0;
            case 112:return 2;
            case 113:return 3;
            case 114:return 4;

            case 120:return 0;
            case 121:return 1;
            case 122:return 2;


            case 123:return 0;
            case 124:return 0;

            case 125:return 4;


            case 126:return 3;


            case 127:return 1;
            case 128:return 2;

            case 129:return 3;
            case 130:return 3;
            case 131:return 3;
            case 132:return 3;

            case 140:return 0;
            case 141:return 0;

            case 142:return 1;
            case 143:return 2;

            case 144:return 3;
            case 145:return 3;

            case 146:return 2;

            case 147:return 4;

            case 148:return 0;

            case 149:return 0;
            case 150:return 1;
            case 151:return 2;
            case 152:return 3;
            case 153:return 2;
            case 154:return 1;

            case 180:return 1;
            case 181:return 1;
            case 182:return 2;
            case 183:return 0;
            case 184:return 0;
            case 185:return 4;
            case 186:return 3;

            case 200:return 0;
            case 201:return 0;
            case 202:return 0;
            case 203:return 0;
            case 204:return 1;
            case 205:return 1;
            case 206:return 2;
            case 207:return 2;
            case 208:return 2;
            case 209:return 2;
            case 210:return 3;
            case 211:return 3;
            case 212:return 4;
            case 213:return 4;
            case 214:return 4;

            case 220:return 0;
            case 221:return 1;
            case 222:return 2;
            case 223:return 3;
            case 224:return 4;
            case 225:return 3;
            case 226:return 3;
            case 227:return 4;
            case 228:return 0;
            case 229:return 0;
            case 230:return 2;
            case 231:return 1;
            case 232:return 1;
            case 233:return 4;
            case 240:case 241:return 0;
            case 242:case 243:return 1;
            case 244:return 2;
            case 245:return 3;
            case 246:return 3;
            case 247:return 2;
            case 248:return 4;
            case 249:return 3;
            case 250:return 4;
            case 251: case 252: case 253: return 4;

            case 260:return 0;
            case 261:return 0;

            case 262:return 1;
            case 263:return 1;
            case 264:return 2;
            case 265:return 3;
            case 266:return 2;
            case 267:return 2;
            case 268:return 3;
            case 269:case 270: case 271: case 272: case 273:return 4;

            case 280:return 0;
            case 281:return 0;
            case 282:return 1;
            case 283:return 1;
            case 284:return 1;
            case 285:return 2;
            case 286:return 2;
            case 287:return 3;
            case 288:return 3;
            case 289:return 4;
            case 290: case 291: case 292: case 293:return 4;

            case 300:return 0;
            case 301:return 0;
            case 302:return 0;
            case 303:return 0;
            case 304:return 0;
            case 305:return 0;
            case 306:return 0;
            case 307:return 0;
            case 308:return 1;

            case 309:return 1;
            case 310:return 1;
            case 311:return 0;
            case 312:return 1;
            case 313:return 1;
            case 314:return 1;
            case 315:return 1;
            case 316:return 1;
            case 317:return 2;

            case 318:return 4;
            case 319:return 3;
            case 320:return 3;
            case 321:return 4;
            case 322:return 4;
            case 323:return 4;
            case 324:return 4;

            case 325:return 2;
            case 326:return 2;
            case 327:return 1;
            case 328:return 2;

            case 329:return 2;
            case 330:return 2;

            case 331: case 332: case 333: case 334: case 335: case 336: case 337:return 4;
 
            case 340:return 0;
            case 341: case 342: case 343:return 0;
        }
        // Default rank for every id with no case.
        return 0;
    }


    /**
     * Display name per id, held as Unicode-escaped literals. Ids with no case, such as the gaps
     * 13-39 or 338-339, return the empty string. Two ids (289 and 291) return the same literal, so
     * the name alone does not always identify an item.
     */
    static String getItemName(int itemId)
    {
        switch (itemId) {
            case 0:return "\u80af\u5f97\u9e21\u9762\u5305";
            case 1:return "\u68ee\u6797\u82f9\u679c";
            case 2:return "\u521b\u4f24\u836f\u6c34";
            case 3:return "\u534e\u4f57\u7684\u836f\u6c34";
            case 4:return "\u81ea\u7531\u836f\u6c34";
            case 5:return "\u4e00\u8f6c\u5b9d\u73e0";
            case 6:return "\u4e8c\u8f6c\u5b9d\u73e0";
            case 7:return "\u529b\u91cf\u836f\u4e38";
            case 8:return "\u9632\u5fa1\u836f\u4e38";
            case 9:return "\u901f\u5ea6\u836f\u4e38";
            case 10: return "\u9b54\u529b\u836f\u4e38";
            case 11:return "\u8fd0\u6c14\u836f\u4e38";
            case 12:return "\u6280\u672f\u836f\u4e38";

            case 40:return "\u8d35\u65cf\u94f6\u7532";
            case 41:return "\u52c7\u6562\u8005\u4e4b\u7532";
            case 42:return "\u8001\u8c0b\u5b50\u7684\u91d1\u7532";
            case 43:return "\u53db\u9006\u4e4b\u7532";
            case 44:return "\u77ee\u4eba\u7684\u610f\u5fd7";
            case 45:return "\u9ad8\u5362\u5168\u8eab\u94e0";
            case 46:return "\u654f\u6377\u4e4b\u9cde\u7532";
            case 47:return "\u9f99\u65cf\u7684\u5949\u732e";
            case 48:return "\u5251\u58eb\u94f6\u7532";
            case 49:return "\u8f7b\u8d28\u94f6\u7532";
            case 50:return "\u5fcf\u6094\u8005\u4e4b\u9501\u7532";
            case 51:return "\u8654\u8bda\u4e4b\u7532";
            case 52:return "\u77ee\u4eba\u7684\u7089\u5b50";
            case 53:return "\u72c2\u66b4\u5168\u8eab\u94e0";
            case 54:return "\u547d\u8fd0\u4e4b\u9cde\u7532";
            
            case 60:return "\u590d\u5408\u5f13";
            case 61:return "\u77ed\u5f13";
            case 62:return "\u6218\u58eb\u5f13";
            case 63:return "\u4e9a\u9a6c\u900a\u5973\u738b\u5f13";
            case 64:return "\u4ea1\u65cf\u624b\u5f29";
            case 65:return "\u91ce\u86ee\u4eba\u957f\u5f13";
            case 66:return "\u5ba1\u5224\u8005\u4e4b\u4ee4";

            case 67:return "\u7cbe\u7075\u62a4\u536b\u8005";
            case 68:return "\u7a7f\u4e91\u8005";
            case 69:return "\u706b\u51e4\u51f0\u4e4b\u7ffc";

            case 70:return "\u7cbe\u7075\u6697\u6740\u8005";
            case 71:return "\u7a81\u88ad\u8005";
            case 72:return "\u91d1\u7fc5\u7834\u7a7a\u8005";

            case 80:return "\u9a91\u58eb\u76fe";
            case 81:return "\u5723\u7ffc\u4e4b\u76fe";
            case 82:return "\u6218\u9b42\u4e4b\u5854\u76fe";
            case 83:return "\u58c1\u5792\u4e4b\u76fe";
            case 84:return "\u5149\u660e\u5341\u5b57\u76fe";
            case 85:return "\u52c7\u6562\u8005\u4e4b\u76fe";
            case 86:return "\u592a\u9633\u795e\u7684\u4fe1\u5ff5";
            case 87:return "\u9f99\u738b\u7684\u6124\u6012";
            
            case 100:return "\u5b66\u58eb\u670d";
            case 101:return "\u7231\u56fd\u8005\u6218\u888d";
            case 102:return "\u7f8e\u90a6\u6cd5\u5e08\u888d";
            case 103:return "\u5f81\u6218\u6597\u7bf7";
            case 104:return "\u534e\u4e3d\u4e4b\u8d35\u65cf\u670d";
            case 105:return "\u5a01\u4e25\u6cd5\u888d";
            case 106:return "\u5927\u6cd5\u5e08\u4e4b\u888d";
            case 107:return "\u9884\u8a00\u957f\u888d";

            case 108:return "\u5143\u7d20\u6cd5\u888d";
            case 109:return "\u9ed1\u6697\u6cd5\u888d";
            case 110:return "\u53ec\u5524\u6cd5\u888d";
            case 111:return "\u98ce\u8bed\u6597\u7bf7";
            case 112:return "\u5e84\u4e25\u4e4b\u8d35\u65cf\u670d";
            case 113:return "\u90aa\u6076\u6cd5\u888d";
            case 114:return "\u5951\u7ea6\u957f\u888d";

            case 120:return "\u793c\u5e3d";
            case 121:return "\u5996\u7cbe\u4e4b\u5e3d";
            case 122:return "\u7687\u5e1d\u5934\u51a0";

            case 123:return "\u4f0f\u51fb\u8005\u76ae\u5e3d";
            case 124:return "\u7977\u544a\u8005\u76ae\u5e3d";


            case 125:return "\u5927\u6076\u9b54\u738b\u51a0";
            case 126:return "\u6559\u4e3b\u6cd5\u51a0";

            case 127:return "\u7cbe\u7075\u4e4b\u5e3d";
            case 128:return "\u9576\u91d1\u6cd5\u51a0";

            case 129:return "\u7948\u798f\u793c\u51a0";
            case 130:return "\u9b54\u5bfc\u793c\u51a0";
            case 131:return "\u8bc5\u5492\u793c\u51a0";
            case 132:return "\u5524\u9192\u793c\u51a0";

            case 140:return "\u9ed1\u94c1\u5934\u76d4";
            case 141:return "\u51b2\u950b\u4e4b\u76d4";
            case 142:return "\u7ef4\u4eac\u6218\u58eb\u76d4";
            case 143:return "\u6b63\u4e49\u4e4b\u9a91\u58eb\u76d4";

            case 144:return "\u5723\u738b\u4e4b\u76d4";
            case 145:return "\u52c7\u6c14\u4e4b\u4f20\u627f";
            case 146:return "\u706b\u9f99\u4e4b\u9cde\u7532\u76d4";
            case 147:return "\u9ed1\u9f99\u7684\u5934\u9aa8";

            case 148:return "\u9ed1\u6c34\u6676\u5934\u76d4";
            case 149:return "\u95ea\u907f\u4e4b\u76d4";
            case 150:return "\u5947\u88ad\u4e4b\u9a91\u58eb\u76d4";
            case 151:return "\u795e\u5723\u4e4b\u9a91\u58eb\u76d4";
            case 152:return "\u6218\u795e\u4e4b\u76d4";
            case 153:return "\u7ef4\u4eac\u634d\u536b\u8005";
            case 154:return "\u98de\u9f99\u4e4b\u9cde\u76d4";

            case 180:return "\u9752\u9f99\u7389\u724c";
            case 181:return "\u8d35\u65cf\u9879\u94fe";
            case 182:return "\u5de8\u9b54\u77b3\u5b54";
            case 183:return "\u91d1\u82724\u53f6\u8349";
            case 184:return "\u6076\u9b54\u94c3\u94db";
            case 185:return "\u5723\u738b\u9879\u94fe";
            case 186:return "\u6492\u6ee1\u62a4\u7b26";

            case 200:return "\u9632\u5fa1\u4e4b\u6212";
            case 201:return "\u9b54\u6cd5\u4e4b\u6212";
            case 202:return "\u654f\u6377\u4e4b\u6212";
            case 203:return "\u751f\u547d\u4e4b\u6212";
            case 204:return "\u9ec4\u91d1\u6212\u6307";

            case 205:return "\u7ea2\u5b9d\u77f3\u6212\u6307";
            case 206:return "\u7ea2\u8272\u5973\u738b\u4e4b\u6212";

            case 207:return "\u7ea2\u8272\u529b\u91cf\u4e4b\u6212";
            case 208:return "\u7ea2\u8272\u7cbe\u7075\u4e4b\u6212";
            case 209:return "\u81ea\u7136\u4e4b\u529b";
            case 210:return "\u4ea1\u8005\u9ab7\u9ac5\u6212\u6307";
            case 211:return "\u610f\u5ff5\u9ab7\u9ac5\u6212\u6307";
            case 212:return "\u541e\u566c\u4e4b\u9f99\u6212";

            case 213:return "\u51dd\u805a\u4e4b\u9f99\u6212";
            case 214:return "\u8363\u8a89\u4e4b\u9f99\u6212";

            case 220:return "\u8010\u514b\u7684\u76ae\u9774";
            case 221:return "\u6398\u91d1\u8005\u9ad8\u6876\u9774";

            case 222:return "\u91d1\u8fb9\u8d35\u65cf\u9774";
            case 223:return "\u53db\u9006\u6218\u9774";
            case 224:return "\u9ad8\u5c71\u6218\u58eb\u9774";
            case 225:return "\u8def\u6613\u7684\u6218\u9774";
            case 226:return "\u8e0f\u4e91\u8005";
            case 227:return "\u9a7d\u9f99\u6218\u9774";
            case 228:return "\u6559\u58eb\u7684\u9ad8\u6876\u9774";
            case 229:return "\u6cd5\u5e08\u4e4b\u9774";

            case 230:return "\u7cbe\u81f4\u6218\u9774";
            case 231:return "\u65c5\u8005\u4e4b\u9774";
            case 232:return "\u7cbe\u7075\u4e4b\u9774";
            case 233:return "\u9b54\u9f99\u4e4b\u9774";
            case 240:return "\u8f7b\u67aa";
            case 241:return "\u94c1\u67aa";
            case 242:return "\u58eb\u5175\u957f\u67aa";
            case 243:return "\u70b9\u94a2\u67aa";
            case 244:return "\u52c7\u6562\u4e4b\u9a91\u58eb\u67aa";
            case 245:return "\u91cd\u67aa";
            case 246:return "\u91ce\u86ee\u4eba\u7684\u5927\u67aa";
            case 247:return "\u5c60\u6740\u8005\u7684\u7fc5\u8180";
            case 248:return "\u9738\u738b\u7684\u7b14\u5c16";
            case 249:return "\u6050\u60e7\u5236\u9020\u8005";
            case 250:return "\u5341\u5b57\u519b\u7834\u574f\u8005";
            case 251:return "\u5c60\u9f99\u5486\u54ee";
            case 252:return "\u5e7d\u9b42\u5492\u6028";
            case 253:return "\u7194\u5ca9\u6bc1\u706d\u8005";

            case 260:return "\u519b\u5b98\u523a\u5251";
            case 261:return "\u7ec6\u8eab\u94c1\u5251";
            case 262:return "\u4e13\u8bf8\u7684\u5228\u6708\u5200";

            case 263:return "\u6e38\u7267\u8005\u5f2f\u5200";
            case 264:return "\u731b\u58eb\u7684\u5927\u5251";
            case 265:return "\u996e\u8840\u4e4b\u5251";
            case 266:return "\u9ed1\u6697\u4e4b\u8bc0\u522b";
            case 267:return "\u89d2\u6597\u58eb\u4e4b\u5251";
            case 268:return "\u6b8b\u6740\u4e4b\u5203";
            case 269:return "\u9f99\u9a91\u58eb\u4e4b\u5251";

            case 270:return "\u8bdb\u9b54";
            case 271:return "\u5723\u5802\u88c1\u51b3";
            case 272:return "\u5c60\u6740\u8005";
            case 273:return "\u9f99\u4e4b\u6012";
            
            case 280:return "\u98de\u65a7";
            case 281:return "\u94c1\u65a7";
            case 282:return "\u957f\u67c4\u6218\u65a7";
            case 283:return "\u7cbe\u81f4\u6e38\u730e\u8005";
            case 284:return "\u4ea1\u9b42\u4e4b\u65a7";
            case 285:return "\u77ee\u4eba\u7684\u9910\u5200";
            case 286: return "\u8840\u8272\u6b8b\u5fcd\u65a7";
            case 287: return "\u91ce\u86ee\u4eba\u7684\u568e\u53eb";
            case 288: return "\u7194\u5ca9\u6bc1\u706d\u8005";
            case 289: return "\u9f99\u722a\u6218\u65a7";
            case 290: return "\u65a9\u98ce\u4e4b\u5203";
            case 291: return "\u9f99\u722a\u6218\u65a7";
            case 292: return "\u7cbe\u7075\u795d\u798f";
            case 293: return "\u55dc\u8840\u8005";

            case 300: return "\u7fe1\u7fe0\u4e4b\u706b\u7403\u6756";
            case 301: return "\u7fe1\u7fe0\u4e4b\u51b0\u7bad\u6756";
            case 302: return "\u7fe1\u7fe0\u4e4b\u5524\u98ce\u6756";
            case 303: return "\u7fe1\u7fe0\u4e4b\u5149\u660e\u6756";
            case 304: return "\u7fe1\u7fe0\u4e4b\u8150\u8680\u6756";
            case 305: return "\u7fe1\u7fe0\u4e4b\u53ec\u5524\u6756";

            case 306: return "\u7fe1\u7fe0\u4e4b\u95ea\u7535\u6756";
                
            case 307: return "\u6cbb\u7597\u5b9d\u6756";
            case 308: return "\u9a71\u6563\u5b9d\u6756";

            case 309: return "\u6076\u9b54\u5492\u6028";
            case 310: return "\u6076\u9b54\u89c9\u9192";
            case 311: return "\u6076\u9b54\u8bc5\u5492";
            case 312: return "\u5fb7\u9c81\u4f0a\u4e4b\u795d\u798f";
            case 313: return "\u5fb7\u9c81\u4f0a\u4e4b\u98ce\u8680";
            case 314: return "\u5fb7\u9c81\u4f0a\u4e4b\u7535\u5149";
            case 315: return "\u5fb7\u9c81\u4f0a\u4e4b\u6012\u706b";
            case 316: return "\u5fb7\u9c81\u4f0a\u4e4b\u6df1\u5bd2";
            case 317: return "\u5927\u6076\u9b54\u4e4b\u624b";
            case 318: return "\u4ea1\u7075\u5492\u6028";
            case 319: return "\u5b88\u65e5\u8005";
            case 320: return "\u708e\u706b\u4e4b\u6756";
            case 321: return "\u6559\u4e3b\u5e87\u62a4\u4e4b\u5fc3";
            case 322: return "\u5143\u7d20\u4e4b\u957f\u8001\u6756";
            case 323: return "\u9f99\u65cf\u4e4b\u9b54\u73e0";
            case 324: return "\u9ed1\u6697\u4e4b\u9b54\u73e0";
            case 325: return "\u795d\u798f\u4e4b\u6756";
            case 326: return "\u8bc5\u5492\u4e4b\u6756";
            case 327: return "\u7fe1\u7fe0\u4e4b\u706b\u5203\u6756";
            case 328: return "\u4ea1\u8005\u4e4b\u8bed";

            case 329: return "\u5730\u72f1\u7aa5\u89c6";

            case 330: return "\u6c89\u7761\u4e4b\u6756";

            case 331: return "\u72c2-\u4ea1\u8005\u4e4b\u8bed";
            case 332: return "\u771f-\u8150\u6d4a\u4e4b\u6756";
            case 333: return "\u6697-\u5730\u72f1\u7aa5\u89c6";
            case 334: return "\u5bd2-\u51b0\u7bad\u4e4b\u6756";
            case 335: return "\u708e-\u706b\u7403\u4e4b\u6756";
            case 336: return "\u71c3-\u706b\u5203\u4e4b\u6756";
            case 337: return "\u6218-\u98ce\u8680";

            case 340: return "\u9f99\u4e4b\u7259";
            case 341: return "\u706b\u4e4b\u5fc3";
            case 342: return "\u963f\u62c9\u4e01\u4e4b\u62f3";
            case 343: return "\u517d\u4e4b\u89d2";


        }
        // Returns an empty string, not null, for unknown ids, so string concatenation with the
        // result never throws.
        return "";
    }

   
    /**
     * Label for a stat index. Indices 0 to 12 match the slots of the 13-element array from
     * getItemStats, and getItemStatText passes exactly those indices. Index 20 has a label but no
     * slot in that array, which stops at 12. Any other index yields the empty string.
     */
    static String getStatName(int statType)
    {
        switch (statType) {
            case 0:return "重量";
            case 1:return "力量";
            case 2:return "防御";
            case 3:return "移动";
            case 4:return "魔力";
            case 5:return "技术";
            case 6:return "速度";
            case 7:return "幸运";
            case 8:return "攻击";
            case 9:return "必杀";
            case 10:return "体力";
            case 11:return "闪避";
            case 12:return "命中";
            case 20:return "价格";
        }
        // Empty label for indices outside 0-12 and 20.
        return "";
    }


     /**
      * Builds the markup text for an item's detail view. Consumables get only their description.
      * Every other item gets one '<r>label</><y>value</>' entry for each nonzero stat, in the
      * fixed order 8, 12, 2, 1, 6, 4, 10, 11, 5, 9, 7, 3, 0, followed by the description. Entries
      * are grouped in pairs: a space follows the first, third, fifth entry and so on, and an '&'
      * follows the second, fourth and so on. The same '&' and '<g>' conventions appear inside
      * getItemDescription's strings.
      */
     static String getItemStatText(int itemId) {
        
        // getKind returns 0 only for ids 0-19 and folds every id from 300 up into 30, so all
        // staffs take the stats branch even when their stats are all zero.
        int catGroup = getKind(itemId);

        String statText = "";

        // When the kind is 0 no stats array is fetched, so a consumable never shows stat entries
        // even if getItemStats had data for it.
        if (catGroup == 0) {
          
            statText = getItemDescription(itemId);
        } else {
         
            // A fresh 13-element array. Zero entries are skipped below, so a stat appears only
            // when getItemStats sets it.
            int[] stats = getItemStats(itemId);

            // Counts the entries emitted so far. Its parity picks the separator after each entry
            // and the joiner placed before the description.
            int modCount = 0;

              int temp = 0;

            // Each block repeats one pattern: append the label and a signed value, raise modCount,
            // then add ' ' after an odd-numbered entry or '&' after an even one. For id 61 (index
            // 8 = 3, index 12 = 1, index 0 = 7) this gives '<r>L8</><y>+3</> ', then
            // '<r>L12</><y>+1</>&', then the weight entry '<r>L0</><y>7</> ', leaving modCount at
            // 3. Here Ln stands for getStatName(n).
            if (stats[8] != 0) {
                statText += "<r>" + getStatName(8);
                temp = stats[8];
                // Zero never reaches this line, so the sign test only separates positive from
                // negative. Writing the sign explicitly and then Math.abs prints 3 as '+3' and -2
                // as '-2', never '--2'.
                statText += "</><y>" + ((temp > 0) ? "+" : "-") + Math.abs(temp) + "</>";
                modCount++;
                
                // modCount was just raised, so counts 1, 2, 3, 4 give ' ', '&', ' ', '&'.
                if(modCount % 2 == 0)
                    statText += "&";
                else
                    statText += " ";
            }
            // Hit (index 12) follows attack (index 8), so a weapon's first two entries usually
            // form one pair ending in '&'.
            if (stats[12] != 0) {
                statText += "<r>" + getStatName(12);
                temp = stats[12];
                statText += "</><y>" + ((temp > 0) ? "+" : "-") + Math.abs(temp) + "</>";
                modCount++;

                if (modCount % 2 == 0) {
                    statText += "&";
                }
                else
                    statText += " ";
            }
            // Defence (index 2) is the first entry checked for most armour, because armour rows
            // leave indices 8 and 12 at zero.
            if (stats[2] != 0) {
                statText += "<r>" + getStatName(2);
                temp = stats[2];
                statText += "</><y>" + ((temp > 0) ? "+" : "-") + Math.abs(temp) + "</>";
                modCount++;

                if (modCount % 2 == 0) {
                    statText += "&";
                }
                else
                    statText += " ";
            }
            if (stats[1] != 0) {
                statText += "<r>" + getStatName(1);
                temp = stats[1];
                statText += "</><y>" + ((temp > 0) ? "+" : "-") + Math.abs(temp) + "</>";
                modCount++;

                if (modCount % 2 == 0) {
                    statText += "&";
                }
                else
                    statText += " ";
            }
            // A negative value such as -2 on index 6 for id 45 passes the != 0 test and is printed
            // with a minus sign.
            if (stats[6] != 0) {
                statText += "<r>" + getStatName(6);
                temp = stats[6];
                statText += "</><y>" + ((temp > 0) ? "+" : "-") + Math.abs(temp) + "</>";
                modCount++;

                if (modCount % 2 == 0) {
                    statText += "&";
                }
                else
                    statText += " ";
            }
            if (stats[4] != 0) {
                statText += "<r>" + getStatName(4);
                temp = stats[4];
                statText += "</><y>" + ((temp > 0) ? "+" : "-") + Math.abs(temp) + "</>";
                modCount++;

                if (modCount % 2 == 0) {
                    statText += "&";
                }
                else
                    statText += " ";
            }
            // Index 10 follows index 4 here, so the display order differs from the index order of
            // the stats array. Reordering these blocks changes which entries share a pair.
            if (stats[10] != 0) {
                statText += "<r>" + getStatName(10);
                temp = stats[10];
                statText += "</><y>" + ((temp > 0) ? "+" : "-") + Math.abs(temp) + "</>";
                modCount++;

                if (modCount % 2 == 0) {
                    statText += "&";
                }
                else
                    statText += " ";
            }
            if (stats[11] != 0) {
                statText += "<r>" + getStatName(11);
                temp = stats[11];
                statText += "</><y>" + ((temp > 0) ? "+" : "-") + Math.abs(temp) + "</>";  
                modCount++;

                if (modCount % 2 == 0) {
                    statText += "&";
                }
                else
                    statText += " ";
            }
            if (stats[5] != 0) {
                statText += "<r>" + getStatName(5);
                temp = stats[5];
                statText += "</><y>" + ((temp > 0) ? "+" : "-") + Math.abs(temp) + "</>"; 
                modCount++;

                if (modCount % 2 == 0) {
                    statText += "&";
                }
                else
                    statText += " ";
            }
            if (stats[9] != 0) {
                statText += "<r>" + getStatName(9);
                temp = stats[9];
                statText += "</><y>" + ((temp > 0) ? "+" : "-") + Math.abs(temp) + "</>";   
                modCount++;

                if (modCount % 2 == 0) {
                    statText += "&";
                }
                else
                    statText += " ";
            }
            // Index 7 is checked second to last among the signed stats. Index 3, checked next, is
            // nonzero only for id 111 in the stats table.
            if (stats[7] != 0) {
                statText += "<r>" + getStatName(7);
                temp = stats[7];
                statText += "</><y>" + ((temp > 0) ? "+" : "-") + Math.abs(temp) + "</>";  
                modCount++;

                if (modCount % 2 == 0) {
                    statText += "&";
                }
                else
                    statText += " ";
            }
            if (stats[3] != 0) {
                statText += "<r>" + getStatName(3);
                temp = stats[3];
                statText += "</><y>" + ((temp > 0) ? "+" : "-") + Math.abs(temp) + "</>";  
                modCount++;

                if (modCount % 2 == 0) {
                    statText += "&";
                }
                else
                    statText += " ";
            }
            // Weight (index 0) comes last and is printed as a bare magnitude with no sign, unlike
            // every other stat.
            if (stats[0] != 0) {
                statText += "<r>" + getStatName(0);
                temp = stats[0];
                statText += "</><y>" + (Math.abs(temp)) + "</>"; 
                modCount++;

                if (modCount % 2 == 0) {
                    statText += "&";
                }
                else
                    statText += " ";
            }

            // After an even count the last entry already ended with '&' (or nothing was written),
            // so the description follows directly. After an odd count the trailing space is
            // followed by '&' and then the description. Id 45 writes six entries (28, 9, -2, 15,
            // 5, then weight 19), so its description follows the final '&'. Id 61 writes three, so
            // its text ends in '</> &' plus the description.
            if (modCount % 2 == 0) {
                statText += getItemDescription(itemId);
            }
            else
                statText += "&" + getItemDescription(itemId);
        }

        
        // For consumables this is exactly getItemDescription's result, which is empty for unlisted
        // ids 13 to 19.
        return statText;
    }


      /**
       * Description text per id. Some entries splice in Hero.getClassName results for fixed class
       * numbers and use the same markup as getItemStatText: a '<g>…</>' span and '&' as a joiner,
       * so the text keeps that formatting when appended there. Those entries call
       * Hero.getClassName on every lookup, so the string is rebuilt each time. Unknown ids give
       * the empty string.
       */
      static String getItemDescription(int itemId)
    {
        switch (itemId) {
            case 0:return "\u56de\u590d\u751f\u547d15HP";
            case 1:return "\u56de\u590d\u751f\u547d30HP";
            case 2:return "\u56de\u590d\u751f\u547d50HP";
            case 3:return "\u56de\u590d\u5168\u90e8\u751f\u547d";
            case 4:return "\u9a71\u6563\u5f02\u5e38\u72b6\u6001";
            case 5:return "\u4e00\u8f6c\u5fc5\u987b\u54c1 15\u7ea7\u4f7f\u7528";
            case 6:return "\u4e8c\u8f6c\u804c\u5fc5\u987b\u54c1 30\u7ea7\u4f7f\u7528";
            case 7:return "\u6c38\u4e45\u589e\u52a0\u529b\u91cf3";
            case 8:return "\u6c38\u4e45\u589e\u52a0\u9632\u5fa13";
            case 9:return "\u6c38\u4e45\u589e\u52a0\u901f\u5ea63";
            case 10:return "\u6c38\u4e45\u589e\u52a0\u9b54\u529b3";
            case 11:return "\u6c38\u4e45\u589e\u52a0\u8fd0\u6c143";
            case 12:return "\u6c38\u4e45\u589e\u52a0\u6280\u672f3";

            case 40:return "\u5927\u9646\u5404\u5730\u5bcc\u5bb6\u5b50\u5f1f\u6d41\u884c\u7684\u6f02\u4eae\u94f6\u7532";
            case 41:return "\u4f9d\u9644\u4e86\u52c7\u6562\u6218\u58eb\u7684\u5149\u8363\u7cbe\u795e";
            case 42:return "\u4f20\u8bf4\u897f\u90e8\u953b\u9020\u5927\u5e08\u8001\u8c0b\u5b50\u7684\u5f97\u610f\u4e4b\u4f5c";
            case 43:return "\u661f\u6708\u9a91\u58eb\u56e2\u53db\u519b\u7684\u88c5\u5907";
            case 44:return "<g>\u7729\u6655\u514d\u75ab</>&\u77ee\u4eba\u65cf\u6218\u58eb\u7684\u91cd\u7532\uff0c\u575a\u5982\u78d0\u77f3";
            case 45:return "\u7a00\u6709\u77ff\u77f3\u6253\u9020\u7684\u5168\u8eab\u94e0\u7532";
            case 46:return "\u4e0a\u53e4\u9057\u5931\u7684\u795e\u5175\uff0c\u518d\u6b21\u51fa\u73b0\u4f1a\u5e26\u6765\u4ec0\u4e48";
            case 47:return "\u9f99\u65cf\u5b88\u62a4\u7684\u5b9d\u7269\uff0c\u6218\u58eb\u8ffd\u6c42\u7684\u7ec8\u6781\u88c5\u5907";
            // Ids 48 and 49 put a '<g>' note built from Hero.getClassName(0) and
            // Hero.getClassName(5) before the '&'. getEquipJobList still returns '-1' for both, so
            // the note does not limit who can equip them.
            case 48:return "<g>"+Hero.getClassName(0)+"\u4f69\u5e26 \u5fc5\u6740+1</>&\u53d7\u5230\u5e7f\u5927\u5251\u58eb\u8ffd\u6367\u7684\u6f02\u4eae\u88c5\u5907";
            case 49:return "<g>"+Hero.getClassName(5)+"\u4f69\u5e26 \u901f\u5ea6+1</>&\u975e\u5e38\u8f7b\u7684\u80f8\u7532";
            case 50:return "\u4f9d\u9644\u4e86\u52c7\u6562\u6218\u58eb\u7684\u5149\u8363\u7cbe\u795e";
            case 51:return "<g>\u9650\u9a91\u58eb\u7cfb \u4f69\u5e26</>&\u661f\u6708\u9a91\u58eb\u56e2\u53db\u519b\u7684\u88c5\u5907";
            case 52:return "<g>\u514d\u75ab\u7761\u7720</>&\u77ee\u4eba\u65cf\u6218\u58eb\u7684\u91cd\u7532\uff0c\u975e\u5e38\u575a\u786c";
            // Classes 4 and 10 named here are the same ids getEquipJobList lists for 53 ('4@10@').
            // Text and permission are separate tables and agree only while both are edited
            // together.
            case 53:return "<g>\u9650 "+Hero.getClassName(4)+","+Hero.getClassName(10)+" \u4f69\u5e26</>&\u7a00\u6709\u77ff\u77f3\u6253\u9020\u7684\u5168\u8eab\u94e0\u7532";
            case 54:return "\u4e0a\u53e4\u795e\u5668...";

            case 60:return "\u6df7\u5408\u6750\u6599\u6240\u5236\uff0c\u97e7\u6027\u5f88\u597d";
            case 61:return "\u77ed\u5c0f\uff0c\u7cbe\u51c6";
            case 62:return "\u5728\u5927\u9646\u88ab\u5e7f\u6cdb\u4f7f\u7528\u7684\u6b66\u5668";
            case 63:return "\u9002\u5408\u72d9\u6740\u7684\u5f3a\u5f13";
            case 64:return "\u673a\u5173\u9a71\u52a8\u7684\u8fdc\u8ddd\u79bb\u91cd\u5f29";
            // Class 13 named here matches the single-entry list '13@' that getEquipJobList returns
            // for id 65.
            case 65:return "<g>\u9650 "+Hero.getClassName(13)+" \u4f69\u5e26</>&\u4e13\u5c5e\u88c5\u5907\uff0c\u53e4\u4ee3\u67d0\u4e2a\u91ce\u86ee\u6c11\u65cf\u53d1\u660e\u7684\u5f3a\u529b\u6b66\u5668";
            case 66:return "\u552f\u53cb\u62a4\u536b\uff0c\u552f\u654c\u5ba1\u5224";
            case 67:return "\u7cbe\u7075\u65cf\u56fd\u738b\u80af\u52d2\u7684\u6b66\u5668";
            case 68:return "\u9f99\u9aa8\u9f99\u7b4b\u953b\u9020\u7684\u795e\u5175";
            case 69:return "\u706b\u51e4\u51f0\u6b7b\u540e\u7528\u5176\u610f\u5fd7\u529b\u5e7b\u5316\u6210\u4e3a\u7684\u795e\u5668";
            case 70:return "\u4f20\u8bf4\u7cbe\u7075\u4e4b\u738b\u6240\u4f7f\u7528\u7684\u6b66\u5668";
            case 71:return "\u4f20\u8bf4\u523a\u5ba2\u4e4b\u738b\u6240\u4f7f\u7528\u7684\u6b66\u5668";
            case 72:return "\u91d1\u51e4\u51f0\u4e4b\u7fc5\u953b\u9020\u800c\u6210\uff0c\u4e0a\u53e4\u795e\u5668";

            case 80:return "\u9a91\u58eb\u56e2\u7684\u88c5\u5907\uff0c\u5f88\u5e38\u89c1";
            case 81:return "<g>\u9650 "+Hero.getClassName(3)+" "+Hero.getClassName(6)+" \u4f69\u5e26</>&\u539f\u5f62\u7684\u8f7b\u76fe";
            // Class 2 named here matches the list '2@' that getEquipJobList returns for id 82. Ids
            // 83 and 84 likewise name classes 6 and 3, matching '6@' and '3@'.
            case 82:return "<g>\u9650 "+Hero.getClassName(2)+" \u4f69\u5e26 \u514d\u5f79\u660f\u8ff7</>&\u4e13\u5c5e\u88c5\u5907 \u9ad8\u9632\u5fa1\u7684\u575a\u56fa\u4e4b\u76fe";
            case 83:return "<g>\u9650 "+Hero.getClassName(6)+" \u4f69\u5e26</>&\u4e13\u5c5e\u88c5\u5907";
            case 84:return "<g>\u9650 "+Hero.getClassName(3)+" \u4f69\u5e26</>&\u4e13\u5c5e\u88c5\u5907";
            case 85:return "\u52c7\u8005\u7684\u5fc5\u5907";
            case 86:return "<g>\u514d\u75ab\u4e00\u5207\u4e0d\u826f\u6548\u679c</>&\u592a\u9633\u795e\u7684\u4f69\u76fe";
            case 87:return "\u4e0a\u53e4\u795e\u5668\u3002\u3002\u3002";

            case 100:return "\u666e\u901a\u7684\u5b66\u5f92\u6cd5\u670d";
            case 101:return "\u66fe\u7ecf\u662f\u62a4\u56fd\u6cd5\u5e08\u7684\u5236\u670d";
            case 102:return "\u7531\u8457\u540d\u670d\u88c5\u8bbe\u8ba1\u5e08\u8bbe\u8ba1\u5236\u4f5c\u7684\u8863\u670d";
            case 103:return "\u597d\u4e1c\u897f\uff0c\u8c01\u7528\u8c01\u77e5\u9053";
            case 104:return "\u9ad8\u7ea7\u6cd5\u5e08\u7684\u8363\u8a89\u4e4b\u88c5";
            case 105:return "\u5927\u96463\u5927\u6cd5\u5e08\u5408\u529b\u6253\u9020\u7684\u88c5\u5907";
            case 106:return "\u8fdc\u53e4\u6cd5\u795e\u7684\u9057\u7269";
            case 107:return "\u706b\u9f99\u738b\u4e4b\u9b42\u704c\u6ce8\u5176\u4e2d\uff0c\u5176\u5a01\u529b\u8db3\u4ee5\u6467\u6bc1\u6574\u4e2a\u57ce\u5e02\u7684\u795e\u5668";

            // Robes 108 to 111 each name one class, while getEquipJobList builds their lists from
            // the role helpers. Id 108, for example, admits classes 21 and 40 through
            // getElementalistIds(1).
            case 108:return "<g>\u9650 "+Hero.getClassName(21)+" \u4f7f\u7528</>&\u4e13\u7f72\u88c5\u5907";
            case 109:return "<g>\u9650 "+Hero.getClassName(24)+" \u4f7f\u7528</>&\u4e13\u7f72\u88c5\u5907";
            case 110:return "<g>\u9650 "+Hero.getClassName(23)+" \u4f7f\u7528</>&\u4e13\u7f72\u88c5\u5907";
            case 111:return "<g>\u9650 "+Hero.getClassName(17)+" \u4f7f\u7528</>&\u4e13\u7f72\u88c5\u5907";

            case 112:return "\u9ad8\u7ea7\u7684\u6cd5\u5e08\u88c5\u5907";
            case 113:return "<g>"+Hero.getClassName(24)+" \u548c "+Hero.getClassName(23)+" \u9b54\u529b+4</>&\u636e\u8bf4\u662f\u6765\u81ea\u5730\u72f1\u7684\u90aa\u6076\u7269\u54c1";
            case 114:return "\u4e0a\u53e4\u795e\u5668\uff0c\u9876\u7ea7\u88c5\u5907";

            case 120:return "\u5e38\u89c1\u7684\u88c5\u5907";
            case 121:return "\u9b54\u6cd5\u804c\u4e1a\u5e38\u7528\u88c5\u5907";
            case 122:return "<g>\u9650 \u9b54\u6cd5\u7cfb \u4f69\u5e26</>&\u7687\u5bb6\u6240\u6234\u7684\u9970\u54c1";
            case 123:return "<g>\u76d7\u8d3c\u7cfb\uff0c\u5f13\u7bad\u624b\u7cfb\u804c\u4e1a\u4f69\u5e26 \u5fc5\u6740+3</>&\u4f0f\u51fb\u4e13\u7528\uff0c\u6709\u826f\u597d\u7684\u9690\u853d\u6027";
            case 124:return "<g>\u9b54\u6cd5\u7cfb\u804c\u4e1a\u4f69\u5e26 \u653b+3</>&\u6cd5\u5e08\u53ef\u62e5\u6709\u9644\u52a0\u5c5e\u6027\u7684\u88c5\u5907";
            case 125:return "<g>"+Hero.getClassName(22)+","+Hero.getClassName(23)+","+Hero.getClassName(24)+" \u4f69\u5e26\uff0c\u9b54\u529b+7</>";
            case 126:return "\u6559\u7687\u8def\u5f97\u7528\u5723\u7269\u788e\u7247\u5236\u9020\u7684\u4e3b\u6559\u738b\u51a0";
            case 127:return "\u7cbe\u7075\u5e38\u7528\u7684\u5e3d\u5b50";
            case 128:return "<g>\u9650 \u9b54\u6cd5\u7cfb \u4f69\u5e26</>&\u9576\u5d4c\u6709\u91d1\u8fb9\u7684\u6cd5\u51a0\uff0c\u975e\u5e38\u534e\u4e3d";
            case 129:return "<g>\u9650 "+Hero.getClassName(20)+" \u4f69\u5e26</>&\u4e13\u5c5e\u88c5\u5907";
            case 130:return "<g>\u9650 "+Hero.getClassName(21)+" \u4f69\u5e26</>&\u4e13\u5c5e\u88c5\u5907";
            case 131:return "<g>\u9650 "+Hero.getClassName(24)+" \u4f69\u5e26</>&\u4e13\u5c5e\u88c5\u5907";
            case 132:return "<g>\u9650 "+Hero.getClassName(23)+" \u4f69\u5e26</>&\u4e13\u5c5e\u88c5\u5907";
            


            case 140:return "\u5e38\u89c1\u7684\u5934\u76d4\uff0c\u4ef7\u683c\u4f4e\u5ec9";
            case 141:return "\u4f20\u8bf4\u6218\u795e\u7a81\u51fb\u961f\u4e13\u7528\u5934\u76d4";
            case 142:return "\u53e4\u4ee3\u52c7\u731b\u7684\u7ef4\u4eac\u6218\u58eb\u7684\u9057\u7269";
            case 143:return "<g>\u9650 \u9a91\u58eb\u7cfb \u4f69\u5e26</>&\u53d7\u5230\u5723\u5149\u7684\u795d\u798f\uff0c\u4fdd\u62a4\u7740\u88c5\u5907\u8005";
            case 144:return "<g>\u514d\u5f79\u4e00\u5207\u4e0d\u826f\u6548\u679c</>&\u6559\u7687\u8def\u5f97\u4e00\u4e16\u66fe\u7ecf\u4f69\u5e26\u7684\u6218\u76d4";
            case 145:return "\u4f20\u8bf4\u56fd\u738b\u5df4\u62c9\u9686\u6cd5\u76847\u88c5\u5907\u4e4b\u4e00";
            case 146:return "\u6781\u5ea6\u9669\u6076\u4e4b\u5730\u57cb\u85cf\u7684\u8d22\u5b9d\uff0c\u5f88\u591a\u6218\u58eb\u4e3a\u6b64\u4ed8\u51fa\u4e86\u751f\u547d";
            case 147:return "\u4e0a\u53e4\u795e\u5175\u4e4b\u4e00\uff0c\u4f20\u8bf4\u4e16\u754c\u90aa\u9f99\u6b7b\u540e\u6240\u5316";
            case 148:return "\u5e38\u89c1\u7684\u5934\u76d4\uff0c\u4ef7\u683c\u4f4e\u5ec9";
            case 149:return "\u589e\u52a0\u95ea\u907f\u7684\u666e\u901a\u5934\u76d4";
            case 150:return "<g>\u9a91\u58eb\u7cfb\u4f69\u5e26 \u79fb\u52a8\u529b+1</>&\u5bf9\u4e8e\u9a91\u58eb\u975e\u5e38\u6709\u5229\u7684\u7a00\u6709\u5934\u76d4";
            case 151:return "<g>\u9a91\u58eb\u7cfb\u4f69\u5e26 \u9632\u5fa1\u989d\u5916+1</>&\u63a5\u53d7\u8fc7\u5723\u5149\u795d\u798f\u7684\u5934\u76d4";
            case 152:return "<g>\u514d\u75ab\u4e0d\u826f\u6548\u679c</>&\u6218\u795e\u4f7f\u7528\u8fc7\u7684\u5934\u76d4";
            // Four class names are spliced in here, and getEquipJobList returns the literal
            // '2@10@4@1@' for id 153, the same four ids.
            case 153:return "<g>\u9650 "+Hero.getClassName(2)+","+Hero.getClassName(10)+","+Hero.getClassName(4)+","+Hero.getClassName(1)+" \u4f69\u5e26</>&\u52c7\u6562\uff0c\u679c\u65ad\uff0c\u5a01\u731b\u7684\u8c61\u5f81";
            case 154:return "<g>\u9650 \u98de\u884c\u7cfb \u4f69\u5e26</>&\u98de\u9f99\u7684\u9057\u7269";

            case 180:return "\u9752\u9f99\u4e00\u65cf\u7684\u8c61\u5f81";
            case 181:return "\u6f02\u4eae\u7684\u88c5\u9970\u7269";
            case 182:return "<g>\u514d\u75ab\u7761\u7720\uff0c\u4e2d\u6bd2</>&\u5de8\u9b54\u7684\u9057\u4f53\u5e7b\u5316";
            case 183:return "<g>\u9b54\u6cd5\u7cfb\u804c\u4e1a\u4f69\u5e26 \u653b+4</>&\u4f69\u5e26\u8005\u5c06\u4f1a\u5145\u6ee1\u529b\u91cf";
            case 184:return "<g>\u9650 "+Hero.getClassName(23)+" \u4f69\u5e26</>&\u4e13\u5c5e\u88c5\u5907";
            case 185:return "\u4e0a\u53e4\u5b9d\u7269\u3002\u3002\u3002";
            case 186:return "\u53e4\u8001\u6492\u6ee1\u6cd5\u5e08\u7684\u4f69\u9970";


            case 200:return "\u589e\u52a0\u9632\u5fa1\u7684\u9970\u54c1";
            case 201:return "\u589e\u52a0\u9b54\u529b\u7684\u9970\u54c1";
            case 202:return "\u589e\u52a0\u901f\u5ea6\u7684\u9970\u54c1";
            case 203:return "\u589e\u52a0\u751f\u547d\u7684\u9970\u54c1";
            case 204:return "\u534e\u8d35\u7684\u9970\u54c1\uff0c\u7eaf\u91d1\u6253\u9020";

            case 205:return "\u9576\u5d4c\u7740\u9b54\u6cd5\u5b9d\u77f3\u7684\u6212\u6307";
            case 206:return "\u4e1b\u6797\u90e8\u843d\u5973\u738b\u7684\u9057\u7269";

            case 207:return "\u4e1c\u65b9\u67d0\u4e2a\u9057\u8ff9\u53d1\u73b0\u7684\u5b9d\u7269";
            case 208:return "<g>\u9650 \u5f13\u7bad\u7cfb\u804c\u4e1a \u4f69\u5e26 \u5f13\u7bad\u624b\u4f69\u5e26 \u653b+2</>&\u7cbe\u7075\u4e4b\u795e\u7684\u5b9d\u7269";
            case 209:return "<g>"+Hero.getClassName(21)+","+Hero.getClassName(20)+" \u4f69\u5e26 \u653b+4</>&\u53ec\u5524\u81ea\u7136\u7684\u529b\u91cf";
            case 210:return "<g>"+Hero.getClassName(24)+" \u4f69\u5e26 \u653b+3</>&\u51dd\u805a\u4ea1\u9b42\u7684\u529b\u91cf";
            case 211:return "\u6765\u81ea\u5730\u72f1\u7684\u6212\u6307";
            case 212:return "<g>"+Hero.getClassName(24)+" "+Hero.getClassName(23)+" \u4f69\u5e26 \u653b+5</>&\u9f99\u65cf\u5b88\u62a4\u7684\u73cd\u5b9d";

            case 213:return "<g>"+Hero.getClassName(20)+" "+Hero.getClassName(21)+" "+Hero.getClassName(17)+" \u4f69\u5e26 \u653b+5</>&\u9f99\u65cf\u5b88\u62a4\u7684\u73cd\u5b9d";
            case 214:return "<g>\u5251\uff0c\u67aa\uff0c\u65a7\u7cfb\u804c\u4e1a \u4f69\u5e26 \u653b\u51fb+5</>&\u9f99\u65cf\u5b88\u62a4\u7684\u73cd\u5b9d";

            case 220:return "\u978b\u5320\u8010\u514b\u5236\u4f5c\uff0c\u5df2\u7ecf\u6210\u4e3a\u9a70\u540d\u4ea7\u54c1";
            case 221:return "\u6750\u6599\u575a\u56fa\uff0c\u6837\u5f0f\u534e\u4e3d";

            case 222:return "\u6cd5\u5e08\u559c\u6b22\u7684\u6b3e\u5f0f";
            case 223:return "\u66fe\u8ba9\u661f\u6708\u9a91\u58eb\u56e2\u8e0f\u904d\u6574\u4e2a\u5927\u9646\u7684\u88c5\u5907";
            case 224:return "\u7cbe\u826f\u7684\u6218\u58eb\u88c5\u5907";
            case 225:return "\u52c7\u58eb\u8def\u6613\u4f7f\u7528\u8fc7\u7684\u88c5\u5907";
            case 226:return "\u6765\u81ea\u7fbd\u65cf\u7684\u5723\u7269\uff0c\u53ef\u9047\u4e0d\u53ef\u6c42";
            case 227:return "\u90aa\u9f99\u6b7b\u540e\u9057\u7559\u7684\u5b9d\u7269\uff0c\u6bcf\u6b21\u51fa\u73b0\uff0c\u4e16\u95f4\u5fc5\u4f1a\u51fa\u73b0\u4e00\u573a\u4e89\u593a\u6218";
            case 228:return "\u5b9e\u7528\u7684\u9774\u5b50";
            case 229:return "\u6027\u4ef7\u6bd4\u4e0d\u9519\u7684\u9774\u5b50";

            case 230:return "\u505a\u5de5\u7cbe\u7ec6\u7684\u9774\u5b50";
            case 231:return "<g>\u9650 "+Hero.getClassName(20)+" \u4f7f\u7528</>&\u4e13\u5c5e\u88c5\u5907";
            case 232:return "\u63a5\u53d7\u8fc7\u795d\u798f\u7684\u9774\u5b50";
            case 233:return "<g>\u9650 \u9b54\u6cd5\u7cfb \u4f7f\u7528</>&\u4e0a\u53e4\u795e\u5668\uff0c\u4f20\u8bf4\u4e2d\u7684\u5b9d\u7269";
            case 240:return "\u91cd\u91cf\u8f83\u8f7b\uff0c\u9002\u5408\u523a\u6740\u6216\u6295\u63b7";
            case 241:return "\u4ef7\u683c\u4f4e\u5ec9\u7684\u6b66\u5668";
            case 242:return "\u957f\u67aa\u65b9\u9635\u4f7f\u7528\u7684\u6b66\u5668";
            case 243:return "\u975e\u5e38\u950b\u5229\u7684\u94a2\u6240\u953b\u9020";
            case 244:return "<g>\u9650 "+Hero.getClassName(3)+" "+Hero.getClassName(6)+" \u4f69\u5e26</>&\u9a91\u58eb\u51b2\u950b\u7684\u6b66\u5668\uff0c\u6740\u4f24\u529b\u5de8\u5927";
            case 245:return "\u5317\u65b9\u5bd2\u94c1\u6253\u9020\uff0c\u67aa\u5934\u6c89\u91cd";
            case 246:return "\u529b\u91cf\u5f3a\u5927\u7684\u91ce\u86ee\u4eba\u624d\u80fd\u4f7f\u7528\u81ea\u5982";
            case 247:return "<g>\u9650 "+Hero.getClassName(8)+" "+Hero.getClassName(18)+" \u4f69\u5e26</>&\u67aa\u8eab\u8bbe\u8ba1\u5e73\u8861\uff0c\u9002\u5408\u98de\u884c\u7cfb\u4f69\u5e26";
            case 248:return "\u8fdc\u53e4\u79f0\u9738\u4e1c\u90e8\u7684\u9738\u738b\u963f\u683c\u5e1d\u7684\u6b66\u5668";
            case 249:return "<g> "+Hero.getClassName(3)+" \u7981\u6b62\u4f7f\u7528</>&\u4f20\u8bf4\u4e2d\u8d4b\u6709\u8bc5\u5492\u7684\u795e\u5668\uff0c\u4ee4\u4eba\u611f\u5230\u6b7b\u4ea1\u7684\u6050\u60e7";
            case 250:return "\u53e4\u4ee3\u5341\u5b57\u519b\u7684\u5723\u7269\uff0c\u53d7\u5230\u5723\u5149\u4fdd\u62a4\uff0c\u540c\u65f6\u5a01\u529b\u5f3a\u5927";
            case 251:return "\u88ab\u79f0\u4e3a\u9f99\u65cf\u7684\u5929\u654c\u4e4b\u795e\u5668\uff0c\u88ab\u5c01\u85cf\u5343\u5e74";
            case 252:return "\u4f9d\u9644\u7740\u5e7d\u9b42\u7684\u8bc5\u5492\uff0c\u6050\u6016\u7684\u6b66\u5668";
            case 253:return "\u5730\u72f1\u51a5\u738b\u7684\u6b66\u5668\uff0c\u7528\u7194\u5ca9\u6676\u4f53\u6253\u9020";

            case 260:return "<g>\u9650 "+Hero.getClassName(0)+" "+Hero.getClassName(34)+" \u4f69\u5e26</>&\u5251\u58eb\u4e13\u5c5e\u6b66\u5668\uff0c\u9002\u5408\u8fd1\u8eab\u640f\u6597";
            case 261:return "\u519b\u961f\u5e38\u7528\u88c5\u5907";
            // Seven class names are joined with spaces. getEquipJobList lists the same seven ids
            // in a different order for 262, and order does not matter to the substring test.
            case 262:return "<g>\u9650 "+Hero.getClassName(14)+" "+Hero.getClassName(7)+" "+Hero.getClassName(15)+" "+Hero.getClassName(19)+" "+Hero.getClassName(29)+" "+Hero.getClassName(35)+" "+Hero.getClassName(30)+" \u4f69\u5e26</>&\u53e4\u4ee3\u523a\u5ba2\u4e13\u8bf8\u4f7f\u7528\u8fc7\u7684\u5175\u5203";

            case 263:return "\u4f18\u7f8e\u7684\u5f27\u7ebf\uff0c\u52a0\u91cd\u7684\u5200\u80cc\uff0c\u5a01\u529b\u5de8\u5927";
            case 264:return "\u53cc\u624b\u5251\u58eb\u7b11\u50b2\u5386\u53f2\u821e\u53f0\u7684\u4f19\u4f34\uff0c\u91cd\u91cf\u548c\u5c3a\u5bf8\u8db3\u4ee5\u5a01\u6151\u654c\u4eba";
            case 265:return "<g>\u9650 "+Hero.getClassName(1)+" \u4f69\u5e26</>&\u5a01\u529b\u5de8\u5927\u7684\u53cc\u624b\u5251";
            case 266:return "\u9690\u85cf\u4e8e\u9ed1\u6697\u4e4b\u4e2d\u7684\u6050\u6016";
            case 267:return "\u640f\u547d\u7684\u89d2\u6597\u58eb\u5e38\u7528\u7684\u5251";
            case 268:return "\u5927\u9646\u6700\u90aa\u6076\u7684\u9b54\u738b\u5bc6\u67b7\u5c14\u7684\u6b66\u5668\uff0c\u6740\u4eba\u51f6\u5668";
            case 269:return "\u7528\u9f99\u5de2\u4e4b\u4e2d\u7684\u6c34\u6676\u953b\u9020\uff0c\u5a01\u529b\u5f3a\u5927\u7684\u795e\u5668";

            case 270:return "\u4e0a\u53e4\u795e\u5668\uff0c\u7edd\u4e16\u597d\u5251";
            case 271:return "\u4f20\u8bf4\u5730\u72f1\u4f7f\u8005\u7684\u6b66\u5668\uff0c\u9057\u843d\u4eba\u95f4\uff0c\u5e26\u6765\u5f88\u591a\u707e\u96be";
            case 272:return "\u4eae\u5251\u5fc5\u996e\u8840\uff0c\u751f\u7075\u5c60\u6740\u8005";
            case 273:return "\u9f99\u65cf\u5b9d\u5203\uff0c\u4f20\u4e16\u4e4b\u5251";

            case 280:return "\u53ef\u4ee5\u6295\u63b7\u548c\u8fd1\u8eab\u780d\u6740\u7684\u5355\u624b\u65a7";
            case 281:return "\u7cbe\u94c1\u5355\u624b\u65a7";
            case 282:return "\u950b\u5229\u7684\u53cc\u624b\u65a7";
            case 283:return "<g>\u9650 "+Hero.getClassName(10)+","+Hero.getClassName(4)+" \u4f69\u5e26</>&\u6765\u81ea\u4e1b\u6797\u730e\u4eba\u7684\u6218\u65a7";
            case 284:return "\u6218\u58eb\u9675\u5893\u6316\u6398\u51fa\u6765\u7684\u6218\u65a7\uff0c\u9644\u7740\u6b7b\u8005\u7684\u4ea1\u7075";
            case 285:return "\u6765\u81ea\u77ee\u4eba\u90e8\u843d\u7684\u53cc\u624b\u6218\u65a7";
            case 286: return "\u5355\u624b\u65a7\uff0c\u996e\u5c3d\u65e0\u6570\u8c6a\u6770\u7684\u9c9c\u8840\uff0c\u6b8b\u5fcd\u7684\u6740\u622e\u5229\u5668";
            case 287: return "\u5de8\u5927\u7684\u53cc\u624b\u65a7\uff0c\u975e\u52c7\u529b\u4e4b\u4eba\u65e0\u6cd5\u4f7f\u7528\u81ea\u5982";
            case 288: return "\u6c89\u7761\u4e0e\u5ca9\u6d461000\u5e74\u800c\u65e0\u635f\u7684\u795e\u5668";
            case 289: return "<g>\u9650 "+Hero.getClassName(4)+","+Hero.getClassName(10)+" \u4f69\u5e26</>&\u72c2\u6218\u58eb\u7684\u5f3a\u529b\u6b66\u5668\uff0c\u4e0a\u53e4\u795e\u5668";
            case 290: return "\u9f99\u4e4b\u56fd\u5ea6\u7684\u5947\u77f3\u953b\u9020\uff0c\u7280\u5229\u7684\u5355\u624b\u65a7";
            case 291: return "\u5de8\u9f99\u4e4b\u722a\u6253\u9020\u800c\u6210\u7684\u4e0a\u53e4\u795e\u5668";
            case 292: return "\u62e5\u6709\u7cbe\u7075\u957f\u8001\u795d\u798f\u7684\u6218\u65a7";
            case 293: return "\u4f1a\u662f\u4f7f\u7528\u8005\u4e27\u5931\u826f\u77e5\u7684\u90aa\u6076\u4e4b\u5668";

            // The longest staff note, built from five Hero.getClassName calls. The equip list for
            // 300 is assembled separately from the role helpers, so the two can drift apart when
            // either is edited.
            case 300: return "<g>\u9650 "+Hero.getClassName(16)+" "+Hero.getClassName(21)+" "+Hero.getClassName(20)+" "+Hero.getClassName(17)+" "+Hero.getClassName(25)+" \u4f7f\u7528</>&\u53ec\u5524\u706b\u7403\u672f\uff0c\u5ec9\u4ef7\u7684\u6cd5\u6756";
            case 301: return "<g>\u9650 "+Hero.getClassName(21)+" \u4f7f\u7528</>&\u53ec\u5524\u51b0\u7bad\u672f";
            case 302: return "<g>\u9650 "+Hero.getClassName(17)+" \u4f7f\u7528</>&\u53ec\u5524\u5524\u98ce\u672f";
            case 303: return "<g>\u9650 "+Hero.getClassName(20)+" \u4f7f\u7528</>&\u4f7f\u7528\u5149\u4e4b\u7bad\u8fdb\u884c\u653b\u51fb";
            case 304: return "<g>\u9650 "+Hero.getClassName(22)+" "+Hero.getClassName(24)+" \u4f7f\u7528</>&\u4f7f\u7528\u6697\u5f71\u8150\u8680";
            case 305: return "<g>\u9650 "+Hero.getClassName(23)+" \u4f7f\u7528</>&\u53ec\u5524\u4e00\u4e2a\u9ab7\u9ac5\u6218\u58eb\u6216\u4e00\u4e2a\u9ed1\u6697\u5f13\u7bad\u624b\u4f5c\u6218";

            case 306: return "<g>\u9650 "+Hero.getClassName(21)+" \u4f7f\u7528</>&\u53ec\u5524\u95ea\u7535\u8fdb\u884c\u653b\u51fb";
            case 307: return "<g>\u9650 "+Hero.getClassName(16)+" "+Hero.getClassName(20)+" \u4f7f\u7528</>&\u6062\u590d\u4e9b\u8bb8\u751f\u547d";
            case 308: return "<g>\u9650 "+Hero.getClassName(20)+" \u4f7f\u7528</>&\u9a71\u6563\u5f02\u5e38\u72b6\u6001\u7684\u6cd5\u6756";

            case 309: return "<g>\u9650 "+Hero.getClassName(23)+" "+Hero.getClassName(24)+" \u4f7f\u7528</>&\u53ec\u5524\u6b7b\u4ea1\u4e4b\u773c\u8fdb\u884c\u653b\u51fb,\u5730\u72f1\u9aa8\u9a87\u953b\u9020";
            case 310: return "<g>\u9650 "+Hero.getClassName(23)+" \u4f7f\u7528</>&\u53ec\u5524\u4e00\u4e2a\u9ad8\u7ea7\u9ab7\u9ac5\u6218\u58eb\u6216\u4e00\u4e2a\u9ad8\u7ea7\u9ed1\u6697\u5f13\u7bad\u624b";
            case 311: return "<g>\u9650 "+Hero.getClassName(37)+" \u4f7f\u7528</>&\u4f7f\u7528\u6b7b\u4ea1\u7977\u8a00\u653b\u51fb";
            case 312: return "<g>\u9650 "+Hero.getClassName(20)+" \u4f7f\u7528</>&\u4f7f\u7528\u9ad8\u7ea7\u751f\u547d\u6062\u590d\u9b54\u6cd5\uff0c\u6062\u590d\u8f83\u591a\u751f\u547d";
            case 313: return "<g>\u9650 "+Hero.getClassName(17)+" \u4f7f\u7528</>&\u4f7f\u7528\u9ad8\u7ea7\u5524\u98ce\u672f\u8fdb\u884c\u653b\u51fb";
            case 314: return "<g>\u9650 "+Hero.getClassName(21)+" \u4f7f\u7528</>&\u4f7f\u7528\u9ad8\u7ea7\u95ea\u7535\u672f\u8fdb\u884c\u653b\u51fb";
            case 315: return "<g>\u9650 "+Hero.getClassName(21)+" \u4f7f\u7528</>&\u4f7f\u7528\u9ad8\u7ea7\u706b\u7403\u672f\u8fdb\u884c\u653b\u51fb";
            case 316: return "<g>\u9650 "+Hero.getClassName(21)+" \u4f7f\u7528</>&\u4f7f\u7528\u9ad8\u7ea7\u51b0\u7bad\u672f\u8fdb\u884c\u653b\u51fb";
            case 317: return "<g>\u9650 "+Hero.getClassName(37)+","+Hero.getClassName(24)+" \u4f7f\u7528</>&\u4f7f\u7528\u672b\u65e5\u5ba1\u5224\u9b54\u6cd5";
            case 318: return "<g>\u9650 "+Hero.getClassName(23)+" \u4f7f\u7528</>&\u53ec\u5524\u4e00\u4e2a\u4ea1\u7075\u6cd5\u5e08";
            case 319: return "<g>\u9650 "+Hero.getClassName(21)+" \u4f7f\u7528</>&\u4f7f\u7528\u706b\u4e4b\u5203\u8fdb\u884c\u653b\u51fb";
            case 320: return "<g>\u9650 "+Hero.getClassName(23)+" \u4f7f\u7528</>&\u53ec\u5524\u4e00\u4e2a\u706b\u5143\u7d20";
            case 321: return "<g>\u9650 "+Hero.getClassName(20)+" \u4f7f\u7528</>&\u5168\u90e8\u751f\u547d\u6062\u590d\u5e76\u4e14\u9a71\u6563\u4e00\u5207\u5f02\u5e38\u72b6\u6001";
            case 322: return "<g>\u9650 "+Hero.getClassName(21)+" \u4f7f\u7528</>&\u4f7f\u7528\u5143\u7d20\u7cfb\u6700\u7ec8\u51b0\u5203\u9b54\u6cd5\u51b0\u5bd2\u523a\u9aa8\u8fdb\u884c\u653b\u51fb";
            case 323: return "<g>\u9650 "+Hero.getClassName(23)+" \u4f7f\u7528</>&\u53ec\u5524\u4e00\u6761\u5de8\u9f99\u4f5c\u6218";
            case 324: return "<g>\u9650 "+Hero.getClassName(37)+" \u4f7f\u7528</>&\u4f7f\u7528\u9ed1\u6697\u7cfb\u7ec8\u6781\u9b54\u6cd5\u5384\u8fd0\u964d\u4e34\u8fdb\u884c\u653b\u51fb";
            case 325: return "<g>\u9650 "+Hero.getClassName(20)+" \u4f7f\u7528</>&\u53d7\u5230\u5929\u4f7f\u7684\u795d\u798f\uff0c\u88ab\u4f7f\u7528\u8005\u5c5e\u6027\u63d0\u5347";
            case 326: return "<g>\u9650 "+Hero.getClassName(24)+" \u4f7f\u7528</>&\u53d7\u5230\u90aa\u6076\u529b\u91cf\u7684\u8bc5\u5492\uff0c\u88ab\u4f7f\u7528\u8005\u5c5e\u6027\u964d\u4f4e";
            case 327: return "<g>\u9650 "+Hero.getClassName(16)+","+Hero.getClassName(21)+" \u4f7f\u7528</>&\u4f7f\u7528\u706b\u4e4b\u5203\u8fdb\u884c\u653b\u51fb";
            case 328: return "<g>\u9650 "+Hero.getClassName(37)+","+Hero.getClassName(24)+" \u4f7f\u7528</>&\u4f7f\u7528\u9ad8\u7ea7\u6b7b\u4ea1\u7977\u8a00\u8fdb\u884c\u653b\u51fb";
            case 329: return "<g>\u9650 "+Hero.getClassName(37)+","+Hero.getClassName(24)+" \u4f7f\u7528</>&\u4f7f\u7528\u9ad8\u7ea7\u6b7b\u4ea1\u4e4b\u773c\u8fdb\u884c\u653b\u51fb";
            case 330: return "<g>\u9650 "+Hero.getClassName(20)+","+Hero.getClassName(22)+","+Hero.getClassName(23)+" \u4f7f\u7528</>&\u4f7f\u654c\u4eba\u6c89\u77611-4\u56de\u5408\uff0c\u88ab\u653b\u51fb\u5219\u72b6\u6001\u6d88\u5931";
            // From 331 to 337 the '</>' is not followed by '&', so the short suffix runs straight
            // on from the class note. Each names one or two classes, matching the literal lists in
            // getEquipJobList (331 and 332 '24@', 333 '39@', 334 and 335 '40@', 336 '39@', 337
            // '38@17@').
            case 331: return "<g>\u9650 "+Hero.getClassName(24)+" \u4f7f\u7528</>\u72c2-\u4ea1\u8005\u4e4b\u8bed";
            case 332: return "<g>\u9650 "+Hero.getClassName(24)+" \u4f7f\u7528</>\u771f-\u8150\u6d4a\u4e4b\u6756";
            case 333: return "<g>\u9650 "+Hero.getClassName(39)+" \u4f7f\u7528</>\u6697-\u5730\u72f1\u7aa5\u89c6";
            case 334: return "<g>\u9650 "+Hero.getClassName(40)+" \u4f7f\u7528</>\u5bd2-\u51b0\u7bad\u4e4b\u6756";
            case 335: return "<g>\u9650 "+Hero.getClassName(40)+" \u4f7f\u7528</>\u708e-\u706b\u7403\u4e4b\u6756";
            case 336: return "<g>\u9650 "+Hero.getClassName(39)+" \u4f7f\u7528</>\u71c3-\u706b\u5203\u4e4b\u6756";
            case 337: return "<g>\u9650 "+Hero.getClassName(38)+","+Hero.getClassName(17)+" \u4f7f\u7528</>\u6218-\u98ce\u8680";

            case 340: return "<g>\u9650 \u9f99\u65cf \u4f7f\u7528</>&\u5a01\u529b\u53bb\u5927\u7684\u9f99\u65cf\u6b66\u5668";
            case 341: return "<g>\u9650 "+Hero.getClassName(28)+" \u4f7f\u7528</>&\u706b\u5143\u7d20\u4e13\u5c5e\u6b66\u5668";
            case 342: return "<g>\u9650 "+Hero.getClassName(41)+" \u4f7f\u7528</>&\u4e13\u5c5e\u6b66\u5668";
            case 343: return "<g>\u9650 "+Hero.getClassName(42)+" \u4f7f\u7528</>&\u4e13\u5c5e\u6b66\u5668";
        }
        // Empty string for any id without a description, including 13 to 19 and 305's neighbours
        // that have no case.
        return "";
    }

    
    /**
     * Label for a category code from getKind. Codes 4 to 32 in steps of 2 have labels, except 16;
     * 30 and 32 share one label. Anything else, including 0 for consumables, 16 and 34, falls to
     * the generic label below.
     */
    static String getCategoryName(int category)
    {
        switch (category) {
            case 4:return "甲";
            case 6:return "弓";
            case 8:return "盾";
            case 10:return "袍";
            case 12:return "帽子";
            case 14:return "盔";
            case 18:return "项链";
            case 20:return "戒指";
            case 22:return "靴";
            case 24:return "枪";

            case 26:return "剑";
            case 28:return "斧";

            case 30:return "杖";
            case 32:return "杖";


        }
        // Generic label for consumables and any code without its own case.
        return "道具";
    }
    
    
  
    /**
     * Decides whether an item counts as a usable weapon. It returns false if the item is worn out
     * (checked only when isLimitedForUse is true) and false for a listed set of staff ids.
     * Otherwise it returns true only for category codes 6, 24, 26, 28, 30, 32 and 34. It reads
     * item.category, not getKind(itemId), so the value set in setup decides the answer: item 300
     * stored with category 30 passes, item 305 with category 30 does not.
     */
    static boolean canUseItem(Item item, int currentSkill_rank, boolean isLimitedForUse)
    {
        // The durability test is skipped entirely when isLimitedForUse is false, so a worn-out
        // item can still qualify in that mode.
        if(isLimitedForUse && item.durability <= 0)
        {
            return false;
        }
        
        int category = item.category;
        
        
        // These ids are exactly the ones getUseJobList grants by class and getEquipJobList has no
        // entry for. Rejecting them here keeps them out of the category test below, which would
        // otherwise accept them as category 30.
        switch (item.itemId) {
            case 305:
            case 307:
            case 308:
            case 310:
            case 312:
            case 318:
            case 320:
            case 321:
            case 323:
            case 325:
            case 326:
                return false;
        }
        
        // bows, spears, swords, axes and staffs
        switch (category) {
            // Codes 30, 32 and 34 all count, matching getIconFor, which gives them one image.
            // getKind never produces 32 or 34, so those two codes arise only when setup is given
            // them directly.
            case 6:
            case 24:
            case 26:
            case 28:
            case 30:
            case 32:
            case 34:
                return true;
              
        }
        
        // Armour, accessories, consumables and any unknown category end here.
        return false;
    }

    /**
     * Each list is class ids, each followed by '@', the format the membership tests expect. Order
     * is irrelevant because the test is a substring search. Used for shields 80 and 85 to 87.
     */
    static String getShieldClassIds()
    {
        return "2@3@6@18@27@34@43@45@36@33@";
    }

    /**
     * Used by getEquipJobList for armour 51 and helmet 143.
     */
    static String getKnightClassIds()
    {
        return "9@8@3@6@18@12@45@43@44@";
    }
    
    /**
     * Used by getEquipJobList for helmet 154 only.
     */
    static String getFlyingClassIds()
    {
        return "8@18@17@40@";
    }
    
    /**
     * Used for every bow from 60 to 72 except 65, and for ring 208.
     */
    static String getArcherClassIds()
    {
        return "11@13@12@26@";
    }
    
    /**
     * The previous list without 12. getEquipJobList uses it only inside the combined list for
     * helmet 149.
     */
    static String getFootArcherClassIds()
    {
        return "11@13@26@";
    }
    
    /**
     * Used for axes 280 to 293 except 283 and 289, which have the literal '4@10@'. Classes 4 and
     * 10 are also in this list.
     */
    static String getAxeClassIds()
    {
        return "43@33@32@5@4@10@";
    }
    
    /**
     * Used for swords 261, 263, 264 and 266 to 273. 260, 262 and 265 have narrower literal lists.
     */
    static String getSwordClassIds()
    {
        return "0@1@2@27@19@14@7@15@31@34@30@29@45@35@";
    }
    
    /**
     * Used for most lances from 240 to 253. 244, 247 and 249 have literal lists instead.
     */
    static String getLanceClassIds()
    {
        return "45@9@6@3@8@18@36@44@";
    }
    
    /**
     * Used only inside the combined list for helmet 149.
     */
    static String getRogueClassIds()
    {
        return "14@19@15@7@";
    }
    
    /**
     * Used only inside the combined list for helmet 149.
     */
    static String getInfantryClassIds()
    {
        return "0@5@2@1@4@31@33@32@36@";
    }
    
    /**
     * Used for hats 122 and 128 and boots 233.
     */
    static String getMageClassIds()
    {
        return "16@22@17@24@23@20@21@25@40@38@39@37@";
    }
    
    
    /**
     * A null item or hero returns false before any field is read. Otherwise the item's list from
     * getEquipJobList decides: '-1' admits every class, and an '@'-terminated list admits only the
     * classes in it. Unlisted ids get the empty string, which never matches, so consumables and
     * the single-effect staffs can never be equipped this way.
     */
    static boolean canEquipOn(Item item, Hero hero, boolean isLimitedForUse)
    {
       
        if(item == null || hero == null)
        {
            return false;
        }
        
        if(isLimitedForUse && item.durability <= 0)
        {
            return false;
        }
        
        // The list depends only on itemId, not on the item's stored category or on any other
        // field.
        String ids = getEquipJobList(item.itemId);
       
        // '-1' is compared as a whole string, so a list that merely contains '-1' would go on to
        // the membership test instead.
        if(ids.equals("-1"))
        {
            return true;
        }
        
        // Prefixing '@' lets the first entry match as '@id@' too, and the '@' on both sides stops
        // partial matches. With list '13@' and classId 3, '@13@' does not contain '@3@', while
        // classId 13 does match.
        String _ids = "@" + ids;
        String playerId = "@" + hero.classId + "@";
        
        // With the empty list the searched text is just '@', which can never contain '@id@', so
        // the result is false.
        if(_ids.indexOf(playerId) != -1)
        {
            return true;
        }
        
        return false;
    }
    

    /**
     * Same membership test as canEquipOn, but it starts from a raw id and has no durability or
     * null checks. getShopItems uses it to ask about items no hero owns yet.
     */
    static boolean isIdAllowed(int itemId, int playerClassId)
    {
        String ids = getEquipJobList(itemId);
        if(ids.equals("-1"))
        {
            return true;
        }
        
        String _ids = "@" + ids;
        String playerId = "@" + playerClassId + "@";
        
        if(_ids.indexOf(playerId) != -1)
        {
            return true;
        }
        
        return false;
    }


     /**
      * Scans class ids 0 through 51 and keeps each id whose Hero.getClassGroup value equals
      * classGroup, in the usual 'id@' format. Ids above 51 are never included. The list is rebuilt
      * on every call. A group with no members yields the empty string, which denies everyone in
      * the membership tests.
      */
     static String getClassIdsOfGroup(int classGroup)
    {
        int i = 0;
        String ids = "";
        for(i=0;i<=51;i++)
        {
            // Ascending order: if classes 0, 2 and 5 belong to the group, the result is '0@2@5@'.
            if(Hero.getClassGroup(i) == classGroup)
                ids += i + "@";
        }
        return ids;
    }

     /**
      * Who may use, rather than equip, an item. The basic consumables get '-1', ids 5 and 6 get
      * class-group lists, and the single-effect staffs get lists built from the role helpers.
      * Every other id, including 13, all normal equipment and the attack staffs, returns the empty
      * string and so fails canUseOn and matchesRequiredId.
      */
     static String getUseJobList(int itemId)
    {
        switch (itemId) {
            // Ids 5 and 6 are absent from this '-1' group even though they sit in the same block;
            // 13 to 19 are absent as well and fall to the empty string.
            case 0: case 1: case 2: case 3: case 4:
            case 7: case 8: case 9: case 10: case 11:
            case 12:
                return "-1";

            // For ids 5 and 6 this list only narrows by class group. canUseOn adds the level
            // checks.
            case 5:
                return getClassIdsOfGroup(0);
            case 6:
                return getClassIdsOfGroup(1);

            // 305 uses minGroup 0, the full three-id list, while 310, 318, 320 and 323 use
            // minGroup 1, which leaves out the first id.
            case 305: return getSummonerIds(0);

            case 307:
                return getPriestIds(0);

            case 308:
                return getPriestIds(1);

            case 310:
                return getSummonerIds(1);

            // 312 and 321 share 308's two-id list, so a class that may use one of these may use
            // all three.
            case 312: case 321:
                return getPriestIds(1);

            case 318: case 320:
            case 323:
                return getSummonerIds(1);

            case 325:
                return getPriestIds(1);
            case 326:
                return getDarkMageIds(1);
            case 330:
                // Concatenation keeps the format because each helper ends with '@':
                // getSummonerIds(1) + getPriestIds(1) gives '23@39@20@38@'.
                return getSummonerIds(1) + getPriestIds(1);

           
        }
        // Empty string for every id not listed, which the membership tests treat as nobody.
        return "";
    }


    /**
     * Each step up in minGroup drops the first id of the list: 0 gives three ids, 1 the last two,
     * 2 only the last. Any other value leaves the empty string and so admits nobody.
     */
    static String getDarkMageIds(int minGroup)
    {
        String ids = "";
        switch (minGroup) {
            case 0: ids = "22@37@24@"; break;
            case 1: ids = "37@24@"; break;
            case 2: ids = "24@"; break;

        }

        return ids;
    }

     /**
      * Same minGroup pattern as getDarkMageIds over a different three ids. minGroup 1 gives
      * '23@39@', the list most summon staffs use.
      */
     static String getSummonerIds(int minGroup)
    {
        String ids = "";
        switch (minGroup) {
            case 0: ids = "22@23@39@"; break;
            case 1: ids = "23@39@"; break;
            case 2: ids = "39@"; break;

        }

        return ids;
    }

     /**
      * Same minGroup pattern over three more ids. minGroup 1 gives '20@38@', shared by several
      * heal staffs, hats and boots.
      */
     static String getPriestIds(int minGroup)
    {
        String ids = "";
        switch(minGroup)
        {
            case 0:ids = "16@20@38@";break;
            case 1:ids = "20@38@";break;
            case 2:ids = "38@";break;
           
        }
        
        return ids;
    }
    
     /**
      * Same minGroup pattern again. minGroup 0 is used for the cheap staffs 300 to 302, 306 and
      * 327; minGroup 1 for robe 108, hat 130 and the stronger staffs.
      */
     static String getElementalistIds(int minGroup)
    {
        String ids = "";
        switch(minGroup)
        {
            case 0:ids = "16@21@40@";break;
            case 1:ids = "21@40@";break;
            case 2:ids = "40@";break;
            
        }
        
        return ids;
    }
    
    /**
     * Who may equip an item: '-1' for anyone, or an '@'-terminated class list, either literal or
     * built from the helpers. Ids with no case return the empty string and cannot be equipped.
     * These include every consumable from 0 to 19, the single-effect staffs handled by
     * getUseJobList, and any id in a gap such as 160 to 179.
     */
    static String getEquipJobList(int itemId)
    {
    
        // All armour from 40 to 54 is open to every class except 51 and 53.
        switch (itemId) {
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
                return "-1";
            case 51:
                return getKnightClassIds(); 
            case 52:
                return "-1"; 
            case 53:
                // A literal list, so it has to be edited by hand if the classes it names change,
                // unlike the helper-built lists.
                return "4@10@";
            case 54:
                return "-1";
            // Every bow except 65 uses the shared archer list, so changing getArcherClassIds
            // changes who may hold all of them, and ring 208 with them.
            case 60:return getArcherClassIds();
            case 61:return getArcherClassIds();
            case 62:return getArcherClassIds();
            case 63:return getArcherClassIds();
            case 64:return getArcherClassIds();
            // The only bow with a single-class list, matching the class its description names.
            case 65:return "13@";
            case 66:return getArcherClassIds();
            case 67:return getArcherClassIds();
            case 68:return getArcherClassIds();
            case 69:return getArcherClassIds();
            case 70:return getArcherClassIds();
            case 71: case 72:
                return getArcherClassIds();



            case 80:return getShieldClassIds();
            // 81 to 84 narrow shields to one or two classes. Each of those classes is also in
            // getShieldClassIds, so they are the narrower variants of it.
            case 81:return "6@3@";
            case 82:return "2@";
            case 83:return "6@";
            case 84:return "3@";
            case 85:return getShieldClassIds();
            case 86:return getShieldClassIds();
            case 87:return getShieldClassIds();

            // Robes 100 to 107 and 112 to 114 are open to all classes. Only 108 to 111 carry class
            // lists.
            case 100:return "-1";
            case 101:return "-1";
            case 102:return "-1";
            case 103:return "-1";
            case 104:return "-1";
            case 105:return "-1";
            case 106:return "-1";
            case 107:return "-1";

            // Robes 108 to 110 use minGroup 1 of the role helpers, so the first id of each
            // three-id list is left out: 108 admits 21 and 40.
            case 108:
                return getElementalistIds(1);

            case 109:
                return getDarkMageIds(1);

            case 110:
                return getSummonerIds(1);

            case 111:
                // The result is '20@38@@17@'. The extra '@' leaves an empty entry between 38 and
                // 17 that matches no class, so the list admits 20, 38 and 17.
                return getPriestIds(1) + "@" + 17 + "@";

            case 112:return "-1";
            case 113:return "-1";
            case 114:return "-1";

            case 140:return "-1";
            case 141:return "-1";
            case 142:return "-1";
            case 143:
                return getKnightClassIds();


            case 144:
                return "-1";

            case 145:
                return "-1";

            case 146:
                return "-1";

            case 147:
                return "-1";

            case 148:return "-1";
            case 149:
                // Three lists joined end to end. Each ends in '@', so the join keeps the format.
                return getInfantryClassIds() + getRogueClassIds() + getFootArcherClassIds();
            case 150: case 151: case 152:
                return "-1";

            case 153:
                getInfantryClassIds();
                return "2@10@4@1@";

            case 154:
                return getFlyingClassIds();

            case 120: return "-1";
            case 121: return "-1";
            case 122: return getMageClassIds();
            case 123: return "-1";
            case 124: return "-1";
            case 125: return "-1";
            case 126: return "-1";
            case 127: return "-1";
            case 128: return getMageClassIds();

            // Hats 129 to 132 each take a two-id helper list: 129 admits 20 and 38, 130 admits 21
            // and 40.
            case 129: return getPriestIds(1);
            case 130: return getElementalistIds(1);
            case 131: return getDarkMageIds(1);
            case 132: return getSummonerIds(1);

            case 180:return "-1";
            case 181:return "-1";
            case 182: return "-1";
            case 183:
                return "-1";
            case 184:
                return getSummonerIds(1);
            case 185:
                return "-1";
            case 186:return "-1";

            case 200: return "-1";

            case 201: return "-1";
            case 202: return "-1";
            case 203: return "-1";
            case 204: return "-1";

            case 205: return "-1";
            case 206: return "-1";

            case 207: return "-1";
            case 208:
                return getArcherClassIds();
            case 209: return "-1";
            case 210: return "-1";
            case 211: return "-1";
            case 212: return "-1";
            case 213: return "-1";
            case 214: return "-1";


            case 220: return "-1";
            case 221: return "-1";

            case 222: return "-1";
            case 223: return "-1";
            case 224: return "-1";
            case 225: return "-1";
            case 226: return "-1";
            case 227: return "-1";
            case 228: return "-1";
            case 229: return "-1";
            case 230: return "-1";
            case 231: return getPriestIds(1);
            case 232: return "-1";
            case 233: return getMageClassIds();

            // Four lance ids share one list through fall-through, as do 245 and 246 and 250 to 253
            // below.
            case 240: case 241: case 242: case 243:
                return getLanceClassIds();
            case 244: return "3@6@";
            case 245: case 246:
                return getLanceClassIds();
            // Classes 8 and 18 here match the two classes named in 247's description, and both are
            // also in the flying and lance lists.
            case 247: return "8@18@";
            case 248:
                return getLanceClassIds();
            case 249: return "6@9@8@18@";
            case 250: case 251: case 252: case 253:
                return getLanceClassIds();

            // 260 admits classes 0 and 34, the two its description names.
            case 260: return "0@34@";

            case 261: return getSwordClassIds();
            case 262: return "19@14@7@15@29@35@30@";
            case 263: case 264: return getSwordClassIds();
            case 265: return "1@31@";

            case 266: case 267: case 268: case 269: case 270: case 271: case 272: case 273:
                 return getSwordClassIds();

            case 280: case 281: case 282:
                return getAxeClassIds();
            case 283: return "4@10@";
            case 284: case 285: case 286: case 287: case 288:
                return getAxeClassIds();
            case 289: return "4@10@";

            case 290: case 291: case 292: case 293: return getAxeClassIds();

            // Most staff lists are built from the role helpers plus the literal id 17 (and 25 for
            // 327). getKind maps every staff to 30, so only these lists, not the category,
            // separate staff users. 300 evaluates to '16@21@40@16@20@38@17@'.
            case 300:return getElementalistIds(0) + getPriestIds(0) + 17 + "@";
            case 301: return getElementalistIds(0) + 17 + "@";
            case 302: return getElementalistIds(0) + 17 + "@";
            case 303: return getPriestIds(1);
            case 304: return getDarkMageIds(0);
            case 306: return getElementalistIds(0);

            // Built as two three-id lists back to back, '22@37@24@22@23@39@'. The repeated 22
            // makes no difference to the substring test.
            case 309: return getDarkMageIds(0)+ getSummonerIds(0);
            case 311: return getDarkMageIds(0) + getSummonerIds(0);
            
            case 313: return "17@";
            case 317: return getDarkMageIds(1);
            case 319: return getElementalistIds(1);
            case 322: return getElementalistIds(1);

            case 314: case 315: case 316: return getElementalistIds(1);

            case 324: return getDarkMageIds(1);

            case 328: return getDarkMageIds(1);

            case 327:
                return getElementalistIds(0) + 17 + "@" + 25 + "@";
                
            case 329: return getDarkMageIds(1);
            // Literal one- or two-class lists for 331 to 337, each matching the classes named in
            // that id's description.
            case 331: return "24@";
            case 332: return "24@";
            case 333: return "39@";
            case 334: return "40@";
            case 335: return "40@";
            case 336: return "39@";
            case 337:return "38@17@";

            // A literal list of six ids used only by 340. getEquipJobList draws on no helper for
            // it.
            case 340: return "46@51@50@47@49@48@";
            case 341:return "28@";
            case 342:return "41@";
            case 343: return "42@";


        }

        // Unlisted ids get the empty string, which canEquipOn and isIdAllowed treat as equippable
        // by nobody.
        return "";

    }
    
    
        

    
    /**
     * Unlike canEquipOn there is no null check, so item and hero are read directly. A '-1' list
     * admits anyone. Otherwise, after the class membership test, ids 5 and 6 also need the hero's
     * Hero.getClassGroup value to be 0 or 1, and a level of at least 15 or 30.
     */
    static boolean canUseOn(Item item, Hero hero, boolean isLimitedForUse)
    {
        // Same optional worn-out check as the other permission methods; with isLimitedForUse false
        // it is skipped.
        if(isLimitedForUse && item.durability <= 0)
        {
            return false;
        }
        
        // For 5 and 6 the list already holds only group-0 or group-1 classes, so the group test
        // below repeats it, and the level test is the real extra condition.
        String ids = getUseJobList(item.itemId);
       
        if(ids.equals("-1"))
        {
            return true;
        }
        
        String _ids = "@" + ids;
        String playerId = "@" + hero.classId + "@";
        
        if(_ids.indexOf(playerId) != -1)
        {
            
            // Reached only after the class has matched, so the switch adds conditions and never
            // widens access.
            switch(item.itemId)
            {
                //一转宝珠
                case 5:
                    // A group-0 hero at level 14 passes the list test but is refused here. At
                    // level 15 the item is allowed.
                    if(Hero.getClassGroup(hero.classId) == 0 && hero.level >= 15)
                        return true;
                    else
                        return false;
                 //二转宝珠
                case 6:
                    // Same shape for id 6 with group 1 and level 30. A group-1 hero at level 29 is
                    // refused.
                    if(Hero.getClassGroup(hero.classId) == 1 && hero.level >= 30)
                        return true;
                    else
                        return false;
                 
                
            }
            
            // All other listed ids need only the class match.
            return true;
        }
        
        return false;
    }

    /**
     * Use-list counterpart of isIdAllowed: class membership only, with no level or durability
     * check. For ids 5 and 6 it can answer true where canUseOn would refuse.
     */
    static boolean matchesRequiredId(int itemId, int playerClassId)
    {
        String ids = getUseJobList(itemId);
        if(ids.equals("-1"))
            return true;

        String _ids = "@" + ids;
        String playerId = "@" + playerClassId + "@";

        if(_ids.indexOf(playerId) != -1)
        {
            return true;
        }

        return false;
    }

    
    
       
    /**
     * Category code from the id. Ids of 300 and above all give 30. Below that, the block of twenty
     * is doubled after integer division: 45 gives 4, 265 gives 26, 19 gives 0 and 20 gives 2. This
     * is the numbering getCategoryName, getIconFor and getShopItems use.
     */
    static int getKind(int itemId)
    {
        // The 300 cut-off differs from getSlotGroup, which keeps 32 and 34 for ids 320 to 359. The
        // two methods agree on everything below 300.
        return itemId >= 300 ? 30 : ((itemId / 20) * 2);
    }

    /**
     * Allocates a new 13-element array on each call, so callers may change it freely. The index
     * meanings follow getStatName, and the inline tags on the first blocks name them. Unlisted
     * ids, which include consumables and the single-effect staffs, come back all zero.
     * getItemStatText then shows no stat entries for them, and getPrice turns the zero total into
     * 200 for ids it has no fixed price for.
     */
    static int[] getItemStats(int itemId)
    {
        // Java zero-fills the array, so each case sets only the indices it needs and every other
        // stat stays 0.
        int[] stats = new int[13];

        switch (itemId) {
            // By getPrice, id 40 costs (11 + 1) × 90 = 1080, since its weight of 9 is not counted.
            case 40:
                stats[2] = 11;//防
                stats[5] = 1;//技术
                stats[0] = 9;//重量
                break;
            case 41:
                stats[2] = 9;//防
                stats[11] = 2;//闪
                stats[1] = 3;//力
                stats[0] = 8;//重量
                break;
            case 42:
                stats[2] = 14;//防
                stats[11] = 3;//闪
                stats[10] = 10;//体力
                stats[0] = 14;//重量
                break;
            case 43:
                stats[2] = 17;//防
                stats[0] = 10;//重量
                stats[7] = 3;//幸运
                stats[1] = 3;//力量
                break;
            case 44:
                stats[2] = 25;//防
                stats[11] = 1;//闪
                stats[0] = 17;//重量
                stats[10] = 7;//体力
                stats[1] = 7;//力量
                break;
            case 45:
                stats[2] = 28;//防
                stats[11] = 5;//闪
                stats[0] = 19;//重量
                stats[1] = 9;//力量
                stats[10] = 15;//体力
                // Negative entries are allowed. getItemStatText prints them with '-', and getPrice
                // subtracts them, so id 45's -2 lowers its price by 180.
                stats[6] = -2;//速度
                break;
            case 46:
                stats[2] = 23;//防
                stats[11] = 10;//闪
                stats[0] = 13;//重量
                stats[1] = 6;//力量
                stats[6] = 10;//速度
                stats[5] = 6;//技术
                break;
            case 47:
                stats[2] = 32;//防
                stats[11] = 5;//闪
                stats[0] = 23;//重量
                stats[1] = 11;//力量
                stats[5] = 5;//技术
                stats[10] = 25;//体力
                break;
            case 48:
                stats[2] = 10;//防
                stats[11] = 1;//闪
                stats[0] = 9;//重量
                break;
            case 49:
                stats[2] = 9;//防
                stats[11] = 1;//闪
                stats[0] = 5;//重量
                break;
            case 50:
                stats[2] = 9;//防
                stats[0] = 8;//重量
                stats[10] = 2;//体力
                stats[1] = 2;//力量
                break;
            case 51:
                stats[2] = 18;//防
                stats[0] = 10;//重量
                stats[5] = 3;//技术
                stats[1] = 3;//力量
                break;
            case 52:
                stats[2] = 25;//防
                stats[11] = 2;//闪
                stats[0] = 17;//重量
                stats[5] = 7;//技术
                stats[1] = 7;//力量
                break;
            case 53:
                stats[2] = 23;//防
                stats[11] = 3;//闪
                stats[0] = 15;//重量
                stats[1] = 12;//力量
                stats[7] = 4;//幸运
                break;
            case 54:
                stats[2] = 23;//防
                stats[11] = 10;//闪
                stats[0] = 13;//重量
                stats[1] = 6;//力量
                stats[7] = 10;//幸运
                stats[5] = 6;//技术
                break;

            // Bows set attack at index 8 and weight at index 0. Id 60 prices at (2 + 1) × 90 =
            // 270.
            case 60:
                stats[8] = 2;//攻
                stats[12] = 1;//命
                stats[0] = 8;//重量
                break;
            case 61:
                stats[8] = 3;//攻
                stats[12] = 1;//命
                stats[0] = 7;//重量
                break;
            case 62:
                stats[8] = 3;//攻
                stats[9] = 1;//必
                stats[0] = 7;//重量
                break;
            case 63:
                stats[8] = 5;//攻
                stats[12] = 1;//命
                stats[9] = 1;//必
                stats[0] = 7;//重量
                break;
            case 64:
                stats[8] = 4;//攻
                stats[0] = 13;//重量
                stats[1] = 1;//力量
                break;
            case 65:
                stats[8] = 7;//攻
                stats[9] = 1;//必
                stats[0] = 10;//重量
                stats[7] = 1;//幸运
                stats[6] = 1;//速度
                break;
            case 66:
                stats[8] = 9;//攻
                stats[12] = 2;//命
                stats[9] = 2;//必
                stats[0] = 9;//重量
                stats[7] = 2;//幸运
                break;
            case 67:
                stats[8] = 12;//攻
                stats[12] = 3;//命
                stats[0] = 11;//重量
                stats[6] = 3;//速度
                stats[10] = 3;//体力
                break;
            case 68:
                stats[8] = 13;//攻
                stats[12] = 1;//命
                stats[9] = 3;//必
                stats[0] = 12;//重量
                stats[1] = 4;//力量
                stats[6] = 4;//速度
                break;
            case 69:
                stats[8] = 15;//攻
                stats[12] = 4;//命
                stats[9] = 2;//必
                stats[0] = 13;//重量
                stats[7] = 4;//幸运
                stats[6] = 4;//速度
                break;
            case 70:
                stats[8] = 13;//攻
                stats[12] = 6;//命
                stats[9] = 2;//必
                stats[0] = 13;//重量
                stats[7] = 5;//幸运
                stats[6] = 6;//速度
                break;
            case 71:
                stats[8] = 19;//攻
                stats[12] = 6;//命
                stats[9] = 4;//必
                stats[0] = 11;//重量
                stats[6] = 4;//速度
                break;
            case 72:
                stats[8] = 24;//攻
                stats[12] = 6;//命
                stats[9] = 2;//必
                stats[0] = 13;//重量
                stats[7] = 2;//幸运
                stats[6] = 5;//速度
                break;

            // From here on most blocks carry no inline tags, but the index meanings stay the same:
            // 2 is defence, 0 weight, and so on.
            case 80:
                stats[2] = 5;
                stats[0] = 7;
                break;
            case 81:
                stats[2] = 7;
                stats[11] = 2;
                stats[0] = 8;
                break;
            case 82:
                stats[2] = 12;
                stats[0] = 15;
                break;
            case 83:
                stats[2] = 15;
                stats[0] = 10;
                stats[10] = 5;
                break;
            case 84:
                stats[2] = 13;
                stats[11] = 5;
                stats[0] = 12;
                stats[7] = 4;
                break;
            case 85:
                stats[2] = 18;
                stats[0] = 15;
                stats[10] = 4;
                stats[1] = 4;
                break;
            case 86:
                stats[2] = 19;
                stats[11] = 4;
                stats[0] = 17;
                stats[1] = 5;
                stats[10] = 5;
                stats[5] = 5;
                break;
            case 87:
                stats[2] = 21;
                stats[11] = 6;
                stats[0] = 20;
                stats[1] = 7;
                stats[10] = 7;
                break;

            // Robes put their magic value at index 4. Id 107 totals 22 + 5 + 22 + 7 + 5 = 61
            // points, so getPrice gives 5490.
            case 100:
                stats[2] = 5;
                stats[0] = 3;
                stats[4] = 2;
                break;
            case 101:
                stats[2] = 4;
                stats[11] = 4;
                stats[0] = 4;
                stats[7] = 2;
                break;
            case 102:
                stats[2] = 7;
                stats[11] = 3;
                stats[0] = 6;
                stats[4] = 6;
                break;
            case 103:
                stats[2] = 12;
                stats[11] = 2;
                stats[0] = 7;
                stats[4] = 4;
                stats[10] = 4;
                stats[6] = 2;
                break;
            case 104:
                stats[2] = 17;
                stats[11] = 5;
                stats[0] = 13;
                stats[4] = 6;
                stats[10] = 3;
                break;
            case 105:
                stats[2] = 20;
                stats[11] = 4;
                stats[0] = 12;
                stats[4] = 7;
                stats[5] = 2;
                stats[7] = 4;
                break;
            case 106:
                stats[2] = 18;
                stats[11] = 6;
                stats[0] = 15;
                stats[4] = 15;
                stats[6] = 2;
                stats[7] = 2;
                stats[10] = 10;
                break;
            case 107:
                stats[2] = 22;
                stats[11] = 5;
                stats[0] = 17;
                stats[4] = 22;
                stats[7] = 7;
                stats[10] = 5;
                break;

            case 108:
                stats[2] = 4;
                stats[11] = 2;
                stats[0] = 4;
                stats[4] = 5;
                break;
            case 109:
                stats[2] = 5;
                stats[11] = 2;
                stats[0] = 4;
                stats[4] = 5;
                break;
            case 110:
                stats[2] = 5;
                stats[11] = 2;
                stats[0] = 4;
                stats[4] = 5;
                break;

            case 111:
                stats[2] = 8;
                stats[11] = 3;
                stats[0] = 5;
                stats[4] = 3;
                stats[6] = 3;
                stats[3] = 1;
                break;

            case 112:
                stats[2] = 17;
                stats[11] = 5;
                stats[0] = 13;
                stats[4] = 6;
                stats[7] = 3;
                break;
            case 113:
                stats[2] = 20;
                stats[11] = 4;
                stats[0] = 12;
                stats[4] = 10;
                break;
            case 114:
                stats[2] = 22;
                stats[11] = 5;
                stats[0] = 17;
                stats[4] = 17;
                stats[7] = 4;
                break;

            case 120:
                stats[2] = 3;
                stats[0] = 1;
                stats[10] = 1;
                break;
            case 121:
                stats[2] = 5;
                stats[11] = 1;
                stats[0] = 2;
                stats[4] = 2;
                break;
            case 122:
                stats[2] = 7;
                stats[11] = 1;
                stats[0] = 4;
                stats[10] = 1;
                stats[4] = 1;
                stats[6] = 1;
                break;
            case 123:
                stats[2] = 2;
                stats[11] = 3;
                stats[0] = 4;
                stats[6] = 3;
                break;
            case 124:
                stats[2] = 2;
                stats[11] = 3;
                stats[0] = 4;
                stats[4] = 3;
                break;
            case 125:
                stats[2] = 12;
                stats[11] = 2;
                stats[0] = 8;
                stats[4] = 8;
                break;
            case 126:
                stats[2] = 8;
                stats[11] = 3;
                stats[0] = 7;
                stats[4] = 7;
                stats[10] = 7;
                stats[7] = 7;
                break;
            case 127:
                stats[2] = 5;
                stats[11] = 1;
                stats[0] = 2;
                stats[7] = 2;
                break;
            case 128:
                stats[2] = 7;
                stats[11] = 1;
                stats[0] = 4;
                stats[10] = 1;
                stats[4] = 1;
                stats[7] = 1;
                break;
            // 129 to 132 have identical rows, so they show the same stat text apart from the
            // description and cost the same: 8 + 3 + 7 + 7 + 7 = 32 points, 2880.
            case 129:
                stats[2] = 8;
                stats[11] = 3;
                stats[0] = 7;
                stats[4] = 7;
                stats[7] = 7;
                stats[10] = 7;
                break;
            case 130:
                stats[2] = 8;
                stats[11] = 3;
                stats[0] = 7;
                stats[4] = 7;
                stats[7] = 7;
                stats[10] = 7;
                break;
            case 131:
                stats[2] = 8;
                stats[11] = 3;
                stats[0] = 7;
                stats[4] = 7;
                stats[7] = 7;
                stats[10] = 7;
                break;
            case 132:
                stats[2] = 8;
                stats[11] = 3;
                stats[0] = 7;
                stats[4] = 7;
                stats[7] = 7;
                stats[10] = 7;
                break;

            




            // Helmet rows; 148 repeats 140's pattern with different numbers, and 153's total of 18
            // + 2 = 20 gives 1800.
            case 140:
                stats[2] = 6;
                stats[0] = 5;
                break;
            case 141:
                stats[2] = 5;
                stats[11] = 1;
                stats[0] = 3;
                stats[6] = 3;
                break;
            case 142:
                stats[2] = 13;
                stats[0] = 7;
                stats[1] = 5;
                break;
            case 143:
                stats[2] = 18;
                stats[0] = 12;
                stats[10] = 4;
                break;
            case 144:
                stats[2] = 21;
                stats[0] = 11;
                stats[5] = 5;
                break;
            case 145:
                stats[2] = 24;
                stats[0] = 19;
                stats[7] = 4;
                stats[1] = 4;
                break;
            case 146:
                stats[2] = 20;
                stats[11] = 5;
                stats[0] = 13;
                stats[5] = 3;
                stats[6] = 3;
                stats[7] = 3;
                break;
            case 147:
                stats[2] = 24;
                stats[11] = 5;
                stats[0] = 23;
                stats[1] = 9;
                stats[10] = 20;
                break;
            case 148:
                stats[2] = 4;
                stats[11] = 1;
                stats[0] = 5;
                stats[10] = 1;
                break;
            case 149:
                stats[2] = 5;
                stats[11] = 3;
                stats[0] = 3;
                stats[5] = 3;
                break;
            case 150:
                stats[2] = 13;
                stats[11] = 2;
                stats[0] = 8;
                stats[6] = 2;
                break;
            case 151:
                stats[2] = 18;
                stats[0] = 12;
                stats[7] = 2;
                break;
            case 152:
                stats[2] = 21;
                stats[0] = 11;
                stats[1] = 5;
                break;
            case 153:
                stats[2] = 18;
                stats[0] = 7;
                stats[10] = 2;
                break;
            case 154:
                stats[2] = 13;
                stats[11] = 5;
                stats[0] = 11;
                stats[10] = 3;
                stats[6] = 3;
                stats[7] = 3;
                break;

            // Necklace rows. 183 and 184 set only defence and weight, so they price at 180 and
            // 270.
            case 180:
                stats[2] = 4;
                stats[0] = 2;
                stats[1] = 2;
                stats[5] = 2;
                stats[6] = 2;
                break;
            case 181:
                stats[2] = 4;
                stats[0] = 3;
                stats[10] = 3;
                stats[7] = 3;
                break;
            case 182:
                stats[2] = 4;
                stats[11] = 1;
                stats[0] = 3;
                stats[4] = 5;
                stats[7] = 2;
                break;
            case 183:
                stats[2] = 2;
                stats[0] = 3;
                break;

            case 184:
                stats[2] = 3;
                stats[0] = 4;
                break;
            case 185:
                stats[2] = 5;
                stats[0] = 6;
                stats[1] = 5;
                stats[10] = 5;
                break;
            case 186:
                stats[2] = 3;
                stats[11] = 2;
                stats[0] = 4;
                stats[4] = 8;
                stats[5] = 2;
                stats[7] = 2;
                break;



            //戒
            case 200:
                // Rings 200 to 203 each set one non-weight stat of 2 (201 to 203 use indices 4, 6
                // and 10), so each prices at 180.
                stats[2] = 2;
                stats[0] = 1;
                break;

            case 201:
                stats[0] = 1;
                stats[4] = 2;//魔
                break;

            case 202:
                stats[0] = 1;
                stats[6] = 2;//速
                break;

            case 203:
                stats[0] = 1;
                stats[10] = 2;//体力
                break;

            case 204:
                stats[2] = 3;
                stats[0] = 1;
                stats[7] = 1;
                stats[5] = 1;
                stats[10] = 1;
                break;
            case 205:
                stats[2] = 3;
                stats[11] = 1;
                stats[0] = 1;
                stats[4] = 2;
                break;
            case 206:
                stats[2] = 3;
                stats[0] = 2;
                stats[7] = 3;
                stats[6] = 2;
                break;
            case 207:
                stats[2] = 3;
                stats[0] = 2;
                stats[1] = 3;
                stats[10] = 2;
                break;
            case 208:
                stats[2] = 3;
                stats[0] = 2;
                stats[6] = 3;
                break;
            case 209:
                stats[2] = 3;
                stats[11] = 2;
                stats[0] = 2;
                stats[4] = 5;
                break;
            case 210:
                stats[2] = 4;
                stats[0] = 2;
                stats[4] = 5;
                break;
            case 211:
                stats[2] = 5;
                stats[0] = 3;
                stats[1] = 5;
                stats[5] = 3;
                break;
            case 212:
                stats[2] = 7;
                stats[0] = 3;
                stats[4] = 5;
                stats[7] = 4;
                break;
            case 213:
                stats[2] = 7;
                stats[0] = 3;
                stats[4] = 5;
                stats[7] = 4;
                break;
            case 214:
                stats[2] = 7;
                stats[0] = 3;
                stats[1] = 5;
                stats[7] = 4;
                break;

            //鞋
            case 220:
                // Boot rows; 226 is the only one setting both index 6 and index 4.
                stats[2] = 7;
                stats[0] = 4;
                break;
            case 221:
                stats[2] = 7;
                stats[11] = 2;
                stats[0] = 5;
                stats[5] = 3;

                break;

            case 222:
                stats[2] = 12;
                stats[0] = 4;
                stats[4] = 9;
                break;
            case 223:
                stats[2] = 15;
                stats[11] = 3;
                stats[0] = 9;
                stats[1] = 8;
                break;
            case 224:
                stats[2] = 21;
                stats[0] = 13;
                stats[1] = 6;
                stats[10] = 9;
                break;
            case 225:
                stats[2] = 19;
                stats[11] = 5;
                stats[0] = 18;
                stats[1] = 9;
                stats[5] = 5;
                break;
            case 226:
                stats[2] = 22;
                stats[11] = 5;
                stats[0] = 11;
                stats[6] = 8;
                stats[4] = 13;
                stats[10] = 5;
                break;
            case 227:
                stats[2] = 26;
                stats[11] = 4;
                stats[0] = 16;
                stats[1] = 15;
                stats[10] = 15;
                break;
            case 228:
                stats[2] = 3;
                stats[11] = 1;
                stats[0] = 3;
                stats[7] = 3;
                break;
            case 229:
                stats[2] = 3;
                stats[11] = 1;
                stats[0] = 3;
                stats[4] = 3;
                break;
            case 230:
                stats[2] = 15;
                stats[11] = 2;
                stats[0] = 9;
                stats[1] = 6;
                stats[5] = 2;
                break;
            case 231:
                stats[2] = 8;
                stats[11] = 3;
                stats[0] = 7;
                stats[4] = 6;
                stats[6] = 6;
                break;
            case 232:
                stats[2] = 7;
                stats[11] = 2;
                stats[0] = 5;
                stats[7] = 6;
                stats[10] = 6;
                break;
            case 233:
                stats[2] = 14;
                stats[11] = 4;
                stats[0] = 11;
                stats[4] = 15;
                stats[10] = 15;
                break;

            //枪
            case 240:
                // Lance rows. 240 prices at 2 × 90 = 180, the lowest of the block.
                stats[8] = 2;//攻
                stats[0] = 7;//重量
                break;
            case 241:
                stats[8] = 3;//攻
                stats[0] = 12;//重量
                break;
            case 242:
                stats[8] = 5;//攻
                stats[0] = 12;//重量
                break;
            case 243:
                stats[8] = 7;//攻
                stats[12] = 1;//命
                stats[0] = 14;//重量
                break;
            case 244:
                stats[8] = 9;//攻
                stats[12] = 2;//命
                stats[0] = 18;//重量
                stats[5] = 2;//技术
                break;
            case 245:
                stats[8] = 13;//攻
                stats[9] = 1;//必
                stats[0] = 17;//重量
                break;
            case 246:
                stats[8] = 14;//攻
                stats[9] = 2;//必
                stats[0] = 19;//重量
                break;
            case 247:
                stats[8] = 11;//攻
                stats[12] = 1;//命
                stats[0] = 8;//重量
                break;
            case 248:
                stats[8] = 18;//攻
                stats[9] = 2;//必
                stats[0] = 16;//重量
                stats[1] = 4;//力
                break;
            case 249:
                stats[8] = 17;//攻
                stats[12] = 2;//命
                stats[9] = 1;//必
                stats[0] = 16;//重量
                stats[6] = 2;//速度
                stats[1] = 2;//力量
                stats[5] = 2;//技术
                break;
            case 250:
                stats[8] = 19;//攻
                stats[9] = 3;//必
                stats[0] = 17;//重量
                stats[1] = 3;//力量
                stats[6] = 2;//速度
                stats[5] = 2;//技术
                stats[2] = 2;//防御
                break;
            case 251:
                stats[8] = 20;//攻
                stats[12] = 2;//命
                stats[9] = 2;//必
                stats[0] = 18;//重量
                stats[1] = 5;//力量
                stats[5] = 5;//技术
                break;
            case 252:
                stats[8] = 24;//攻
                stats[12] = 4;//命
                stats[9] = 2;//必
                stats[0] = 18;//重量
                stats[1] = 2;//力量
                stats[5] = 2;//技术
                break;
            case 253:
                stats[8] = 25;//攻
                stats[12] = 5;//命
                stats[9] = 2;//必
                stats[0] = 18;//重量
                stats[1] = 4;//力量
                stats[5] = 5;//技术
                stats[7] = 3;//幸运
                break;

            //剑
            case 260:
                // Sword rows; 272 has the highest attack among swords at 28.
                stats[8] = 2;
                stats[12] = 1;
                stats[0] = 7;
                break;
            case 261:
                stats[8] = 3;
                stats[9] = 1;
                stats[0] = 8;
                break;
            case 262:
                stats[8] = 5;
                stats[9] = 2;
                stats[0] = 4;
                stats[6] = 1;
                stats[7] = 1;
                break;
            case 263:
                stats[8] = 8;
                stats[12] = 1;
                stats[9] = 1;
                stats[0] = 15;
                stats[1] = 3;
                break;
            case 264:
                stats[8] = 14;
                stats[9] = 2;
                stats[0] = 24;
                stats[1] = 3;
                stats[5] = 3;
                break;
            case 265:
                stats[8] = 16;
                stats[9] = 1;
                stats[0] = 25;
                stats[1] = 5;
                break;
            case 266:
                stats[8] = 13;
                stats[12] = 1;
                stats[9] = 3;
                stats[0] = 13;
                stats[5] = 2;
                stats[6] = 2;
                break;
            case 267:
                stats[8] = 12;
                stats[12] = 3;
                stats[9] = 2;
                stats[0] = 13;
                stats[1] = 2;
                stats[7] = 2;
                break;
            case 268:
                stats[8] = 16;
                stats[12] = 1;
                stats[9] = 4;
                stats[0] = 15;
                stats[1] = 5;
                stats[5] = 3;
                break;
            case 269:
                stats[8] = 20;
                stats[12] = 2;
                stats[9] = 3;
                stats[0] = 16;
                stats[1] = 4;
                stats[6] = 4;
                stats[7] = 4;
                break;
            case 270:
                stats[8] = 22;
                stats[12] = 5;
                stats[0] = 18;
                stats[1] = 7;
                stats[6] = 7;
                break;
            case 271:
                stats[8] = 24;
                stats[12] = 6;
                stats[0] = 15;
                stats[1] = 9;
                stats[6] = 5;
                break;
            case 272:
                stats[8] = 28;
                stats[12] = 2;
                stats[0] = 18;
                stats[1] = 5;
                stats[6] = 5;
                break;
            case 273:
                stats[8] = 24;
                stats[12] = 9;
                stats[0] = 13;
                stats[1] = 9;
                stats[6] = 9;
                break;

            //斧
            case 280:
                // Axe rows. 291 totals 26 + 9 + 4 = 39 points, 3510.
                stats[8] = 3;
                stats[0] = 8;
                break;

            case 281:
                stats[8] = 4;
                stats[12] = 1;
                stats[0] = 11;
                break;
            case 282:
                stats[8] = 6;
                stats[0] = 15;
                break;
            case 283:
                stats[8] = 9;
                stats[12] = 1;
                stats[9] = 1;
                stats[0] = 12;
                stats[6] = 2;
                break;
            case 284:
                stats[8] = 9;
                stats[9] = 2;
                stats[0] = 14;
                stats[1] = 2;
                stats[5] = 1;
                break;
            case 285:
                stats[8] = 14;
                stats[0] = 17;
                stats[1] = 3;
                break;
            case 286:
                stats[8] = 15;
                stats[12] = 2;
                stats[0] = 13;
                stats[6] = 2;
                stats[5] = 2;
                break;
            case 287:
                stats[8] = 17;
                stats[9] = 2;
                stats[0] = 20;
                stats[1] = 4;
                break;
            case 288:
                stats[8] = 17;
                stats[9] = 1;
                stats[12] = 1;
                stats[0] = 18;
                stats[1] = 2;
                stats[5] = 2;
                break;
            case 289:
                stats[8] = 18;
                stats[9] = 3;
                stats[1] = 7;
                stats[10] = 2;
                stats[0] = 20;
                break;
            case 290:
                stats[8] = 19;
                stats[12] = 3;
                stats[0] = 11;
                stats[6] = 4;
                stats[1] = 3;
                stats[5] = 3;
                break;
            case 291:
                stats[8] = 26;
                stats[12] = 9;
                stats[0] = 11;
                stats[6] = 4;
                break;
            case 292:
                stats[8] = 23;
                stats[12] = 5;
                stats[0] = 11;
                stats[6] = 7;
                stats[1] = 2;
                stats[5] = 2;
                stats[7] = 4;
                break;
            case 293:
                stats[8] = 30;
                stats[12] = 1;
                stats[0] = 15;
                stats[6] = 4;
                stats[1] = 1;
                stats[5] = 3;
                break;

            //法杖
            case 300:
                // The cheap staffs 300 to 306 share one row of attack 3 and weight 3, so each
                // prices at 270. 305 has no case here and gets its fixed price instead.
                stats[8] = 3;
                stats[0] = 3;
                break;
            case 301:
                stats[8] = 3;
                stats[0] = 3;
                break;
            case 302:
                stats[8] = 3;
                stats[0] = 3;
                break;
            case 303:
                stats[8] = 3;
                stats[0] = 3;
                break;
            case 304:
                stats[8] = 3;
                stats[0] = 3;
                break;
            case 306:
                stats[8] = 3;
                stats[0] = 3;
                break;
            case 309:
                stats[8] = 5;
                stats[9] = 1;
                stats[0] = 4;
                stats[10] = 2;
                break;
            case 311:
                stats[8] = 6;
                stats[9] = 2;
                stats[0] = 4;
                break;
            case 313:
                stats[8] = 7;
                stats[12] = 1;
                stats[0] = 5;
                break;
            case 314:
                stats[8] = 7;
                stats[12] = 1;
                stats[0] = 5;
                break;
            case 315:
                stats[8] = 7;
                stats[12] = 1;
                stats[0] = 5;
                break;
            case 316:
                stats[8] = 7;
                stats[12] = 1;
                stats[0] = 5;
                break;
            case 317:
                stats[8] = 9;
                stats[12] = 2;
                stats[9] = 2;
                stats[0] = 7;
                break;
            case 319:
                stats[8] = 10;
                stats[9] = 3;
                stats[0] = 7;
                break;
            case 322:
                stats[8] = 17;
                stats[9] = 4;
                stats[0] = 9;
                break;
            case 324:
                stats[8] = 16;
                stats[12] = 2;
                stats[9] = 3;
                stats[0] = 10;
                break;
            case 327:
                stats[8] = 4;
                stats[12] = 1;
                stats[0] = 3;
                break;
            case 328:
                stats[8] = 9;
                stats[12] = 2;
                stats[9] = 2;
                stats[0] = 7;
                break;
            case 329:
                stats[8] = 8;
                stats[12] = 1;
                stats[9] = 3;
                stats[0] = 7;
                break;
            case 331:
                stats[8] = 23;
                stats[9] = 5;
                stats[0] = 9;
                
                break;
            case 332:
                stats[8] = 21;
                stats[12] = 4;
                stats[2] = 1;
                stats[0] = 9;
                break;
            case 333:
                stats[8] = 22;
                stats[9] = 4;
                stats[2] = 1;
                stats[0] = 9;
                break;
            case 334:
                stats[8] = 20;
                stats[12] = 4;
                stats[2] = 1;
                stats[6] = 4;
                stats[0] = 9;
                break;
            case 335:
                stats[8] = 22;
                stats[12] = 4;
                stats[2] = 2;
                stats[6] = 1;
                stats[0] = 9;
                break;
            case 336:
                stats[8] = 25;
                stats[12] = 1;
                stats[0] = 9;
                break;
            case 337:
                stats[8] = 19;
                stats[12] = 7;
                stats[6] = 7;
                stats[0] = 9;
                break;

            // 340's row equals 270's row value for value, so both show the same stat entries and
            // prices (41 points, 3690).
            case 340:
                stats[8] = 22;
                stats[12] = 5;
                stats[0] = 18;
                stats[1] = 7;
                stats[6] = 7;
                break;

            case 341:
                stats[8] = 28;
                stats[12] = 7;
                stats[0] = 5;
                stats[1] = 10;
                stats[6] = 10;
                break;
            // 342 falls through to 343's block, so both get one row: 20 + 3 + 6 + 7 = 36 points,
            // 3240.
            case 342:
            case 343:
                stats[8] = 20;
                stats[12] = 3;
                stats[0] = 2;
                stats[1] = 6;
                stats[6] = 7;
                break;
        }

        // Returned as allocated, with any stats not set left at 0.
        return stats;
    }
    
    
    
    
    
  
   
    /**
     * A small index per staff id from a fixed table. Ids not listed, including all non-staff
     * items, return 0, the same as id 300, so a result of 0 does not show whether an id was
     * listed. Ids 306 and 314 both map to 5.
     */
    static int getDropIndex(int itemId)
    {
        switch (itemId) {
            case 300: return 0;
            case 301: return 2;
            case 302: return 1;
            case 303: return 6;
            case 304: return 18;
            case 306: return 5;
            case 309: return 3;
            case 311: return 9;
            case 313: return 12;
            case 314: return 5;
            case 315: return 14;
            case 316: return 15;
            case 317: return 4;
            case 319: return 13;
            case 322: return 8;
            case 324: return 10;
            case 327: return 7;
            case 328: return 17;
            case 329: return 16;
            case 331: return 19;
            case 332: return 20;
            case 333: return 21;
            case 334: return 22;
            case 335: return 23;
            case 336: return 24;
            case 337: return 25;
        }
        // Default of 0 for every id without a case.
        return 0;
    }
    
    
    
    /**
     * Returns either null or a new three-element array for a fixed set of ids. In the shown
     * entries index 0 is always 1, index 1 is 1, 2 or 3, and index 2 is 0 or 1. A fresh array is
     * built per call, so callers may keep or change it. Ids without a case, including all ordinary
     * equipment, return null just like the listed consumables.
     */
    static int[] getItemEffect(Item item)
    {
        // Only assigned inside the returning cases, so each non-null result is a newly created
        // array.
        int[] effectInfo = null;
        
        switch(item.itemId)
        {
             case 0: return null;
             case 1: return null;
             case 2: return null;
             case 3: return null;
             case 4: return null;
             case 5: return null;
             case 6: return null;
             case 7: return null;
             case 8: return null;
             case 9: return null;
             case 10: return null;
             case 11: return null;
             case 12: return null;
             case 13: return null;
             
             case 305: return null;
             // 307 and 308 differ only in index 1 (1 against 2); 312, 321 and 325 all carry the
             // triple 1, 3, 0.
             case 307: effectInfo = new int[3]; effectInfo[0] = 1;effectInfo[1] = 1;effectInfo[2] = 0;return effectInfo;
             case 308: effectInfo = new int[3]; effectInfo[0] = 1;effectInfo[1] = 2;effectInfo[2] = 0;return effectInfo;
             case 310: return null;
             case 312: effectInfo = new int[3]; effectInfo[0] = 1;effectInfo[1] = 3;effectInfo[2] = 0;return effectInfo;
             case 318: return null;
             case 320: return null;
             case 321: effectInfo = new int[3]; effectInfo[0] = 1;effectInfo[1] = 3;effectInfo[2] = 0;return effectInfo;
             case 325: effectInfo = new int[3]; effectInfo[0] = 1;effectInfo[1] = 3;effectInfo[2] = 0;return effectInfo;
             // 326 and 330 differ from 325 only in index 2, which is 1 instead of 0.
             case 326: effectInfo = new int[3]; effectInfo[0] = 1;effectInfo[1] = 3;effectInfo[2] = 1;return effectInfo;
             
             case 330: effectInfo = new int[3]; effectInfo[0] = 1;effectInfo[1] = 3;effectInfo[2] = 1;return effectInfo;
             // 331 to 337 all return the same triple 1, 2, 1.
             case 331: effectInfo = new int[3]; effectInfo[0] = 1;effectInfo[1] = 2;effectInfo[2] = 1;return effectInfo;
             case 332: effectInfo = new int[3]; effectInfo[0] = 1;effectInfo[1] = 2;effectInfo[2] = 1;return effectInfo;
             case 333: effectInfo = new int[3]; effectInfo[0] = 1;effectInfo[1] = 2;effectInfo[2] = 1;return effectInfo;
             case 334: effectInfo = new int[3]; effectInfo[0] = 1;effectInfo[1] = 2;effectInfo[2] = 1;return effectInfo;
             case 335: effectInfo = new int[3]; effectInfo[0] = 1;effectInfo[1] = 2;effectInfo[2] = 1;return effectInfo;
             case 336: effectInfo = new int[3]; effectInfo[0] = 1;effectInfo[1] = 2;effectInfo[2] = 1;return effectInfo;
             case 337: effectInfo = new int[3]; effectInfo[0] = 1;effectInfo[1] = 2;effectInfo[2] = 1;return effectInfo;

        }
        
        // null for every unlisted id.
        return null;
    }
    
    
    
    /**
     * Carries out an item's use on target on behalf of user. It changes Hero fields and shared
     * Game state (message text, Game.actionDelay, the summon arrays) directly. It returns silently
     * when durability is 0 or less and does not lower durability itself. Ids with no case do
     * nothing.
     */
    static void applyItemEffect(Hero user, Hero target, Item item, Game battle)
    {
        // Unlike the permission checks, this test has no flag, so a worn-out item never takes
        // effect here.
        if(item.durability <= 0)
        {
            return;
        }
        
        switch(item.itemId)
        {
            case 0:
                // Add, then clamp, so healing never lifts hp above maxHp: id 0 used at 90 of 100
                // hp ends at 100.
                target.hp += 15;
                if(target.hp > target.maxHp)
                    target.hp = target.maxHp;
                
                Game.showMessage("("+target.name + ") 恢复了生命15");
                break;
            case 1:
                target.hp += 30;
                if(target.hp > target.maxHp)
                    target.hp = target.maxHp;
                
                Game.showMessage("("+target.name + ") 恢复了生命30");
                break;
            case 2:
                target.hp += 50;
                if(target.hp > target.maxHp)
                    target.hp = target.maxHp;
                
                Game.showMessage("("+target.name + ") 恢复了生命50");
                break;
            case 3:
                // Sets hp straight to maxHp, with no addition and so no clamp.
                target.hp = target.maxHp;
               
                Game.showMessage("("+target.name + ") 生命全恢复");
                break;
            case 4:
                // -1 in both fields is written as the cleared state; id 321 writes the same pair.
                target.statusEffect = -1;
                target.statusTurns = -1;
                
                Game.showMessage("("+target.name + ") 驱除了异常状态");
                break;
            case 5:
            case 6:
                {
                    int promoteId = 0;
                    // Game.promotionIndex must already hold a valid index into the array
                    // Hero.getPromotionIds returns for the target's current class, or the lookup
                    // throws ArrayIndexOutOfBoundsException. classId is read here, before promote
                    // can change it.
                    promoteId = Hero.getPromotionIds(target.classId, true)[Game.promotionIndex];
                    
                    target.promote(promoteId);
                    // The effect and the message both use the new class id, which is why promotion
                    // runs first.
                    battle.showEffect(Hero.getClassEffect(promoteId), 17);

                    Game.showMessage("已经转职成 " + Hero.getClassName(promoteId));
                }
                break;
            case 7:
                target.strength += 3;
                // recalcStats follows each permanent +3, so whatever it works out from the base
                // values is refreshed at once. The same pattern repeats for ids 8 to 12.
                target.recalcStats();
                Game.showMessage("("+target.name + ") 力量永远增加3");
                break;
            case 8:
                target.defense += 3;
                target.recalcStats();
                Game.showMessage("("+target.name + ") 防御永远增加3");
                break;
            case 9:
                target.speed += 3;
                target.recalcStats();
                Game.showMessage("("+target.name + ") 速度永远增加3");
                break;
            case 10:
                target.magic += 3;
                target.recalcStats();
                Game.showMessage("("+target.name + ") 魔力永远增加3");
                break;
            case 11:
                target.luck += 3;
                target.recalcStats();
                Game.showMessage("("+target.name + ") 运气永远增加3");
                break;
            case 12:
                target.skill += 3;
                target.recalcStats();
                Game.showMessage("("+target.name + ") 技术永远增加3");
                break;

            case 305:
            case 310:
            case 318:
            case 320:
            case 323:
                {

                    // A first draw of 0 out of five fails the summon outright. Any other value
                    // goes on to choose a level and an id.
                    if(GameMidlet.nextInt(Game.random, 5) >= 1)
                    {
                        int summonLevel = 0;
                        int summonId = 0;
                        int monsterType = 0;

                        switch(item.itemId)
                        {
                            case 305:
                                // Level is the draw plus an offset: 1 here, 20 for 310, 30 for
                                // 318, 320 and 323. A draw from two picks between two ids for 305
                                // and 310.
                                summonLevel = GameMidlet.nextInt(Game.random, 10) + 1;
                                if(GameMidlet.nextInt(Game.random, 2) == 0)
                                    summonId = 27;
                                else
                                    summonId = 26;
                                monsterType = 0;
                                break;
                            case 310:
                                // 310 uses the same two-way choice as 305, with higher ids and the
                                // +20 offset.
                                summonLevel = GameMidlet.nextInt(Game.random, 10) + 20;
                                if(GameMidlet.nextInt(Game.random, 2) == 0)
                                    summonId = 42;
                                else
                                    summonId = 41;
                                monsterType = 0;
                                break;
                            case 318:
                                summonLevel = GameMidlet.nextInt(Game.random, 10) + 30;
                                summonId = 25;
                                monsterType = 0;

                                break;
                            case 320:
                                summonLevel = GameMidlet.nextInt(Game.random, 10) + 30;
                                summonId = 28;
                                monsterType = 0;
                                break;
                            case 323:
                                summonLevel = GameMidlet.nextInt(Game.random, 10) + 30;
                                // 323 chooses one of six ids by a draw from six; 318 and 320
                                // always use a single id.
                                switch (GameMidlet.nextInt(Game.random, 6)) {
                                    case 0: summonId = 46; break;
                                    case 1: summonId = 47; break;
                                    case 2: summonId = 50; break;
                                    case 3: summonId = 51; break;
                                    case 4: summonId = 49; break;
                                    case 5: summonId = 48; break;
                                }
                                monsterType = 0;
                                break;
                        }



                        // The current summon array for battle.side (Game.summonsFirst for side 0,
                        // otherwise Game.summonsSecond) is passed in, and the returned array
                        // replaces it. A null return leaves the old array untouched and counts as
                        // a failure.
                        Hero[] summons = battle.summon(summonId, summonLevel, battle.mapX, battle.mapY, (battle.side == 0 ? Game.summonsFirst : Game.summonsSecond), battle.side, user, monsterType);
                        if (summons != null) {
                            if(battle.side == 0)
                                Game.summonsFirst = summons;
                            else
                                Game.summonsSecond = summons;

                            // Delay and sound apply only when user.acted is 0: 10 * 2 = 20 on
                            // success, 5 * 2 = 10 on either failure path. A user who has acted
                            // gets the message with no delay change.
                            if(user.acted == 0)
                            {
                                Game.actionDelay = 10 * 2;
                                                battle.playSound(17);
                            }

                           Game.showMessage("召唤出 " + Hero.getClassName(summonId) + " 等级 " + summonLevel);

                        } else {
                            if(user.acted == 0)
                            {
                                Game.actionDelay = 5 * 2;
                                battle.playSound(17);
                            }

                            // Same message as the failed draw below, so the player cannot tell a
                            // lost draw from a failed battle.summon.
                            Game.showMessage("召唤失败");
                        }
                     

                    }
                    else
                    {
                        if(user.acted == 0)
                        {
                            Game.actionDelay = 5 * 2;
                            battle.playSound(17);
                        }
                        Game.showMessage("召唤失败");
                    }

                }
                break;
            case 307:
            case 312:
                {
                    // Base 15. Class 16 keeps 15, classes 20 and 38 get 20 with 307 and 40 with
                    // 312, and every other class gets 15. A class-20 user of 312 on a target at 70
                    // of 100 hp brings it to 100, capped from 110.
                    int healHp = 15;

                    switch(user.classId)
                    {
                        case 16:
                            healHp = 15;
                            break;
                        case 20:
                        case 38:
                            switch(item.itemId)
                            {
                                case 307:
                                    healHp = 20;
                                    break;
                                case 312:
                                    healHp = 40;
                                    break;
                            }
                            break;
                    }

                    // Same add-then-clamp rule as the consumables.
                    target.hp += healHp;
                    if (target.hp > target.maxHp) {
                        target.hp = target.maxHp;
                    }

                    // Delay 10 for 307 and 20 for 312, then forced to 0 below when user.acted is
                    // nonzero, in which case no sound plays either.
                    switch(item.itemId)
                    {
                        case 307:
                            Game.actionDelay = 5 * 2;
                            break;
                        case 312:
                            Game.actionDelay = 10 * 2;
                            break;

                    }

                    if (user.acted != 0) {
                        Game.actionDelay = 0;
                    } else {
                        battle.playSound(17);
                    }

                    // The message reports healHp, not the amount actually gained after the cap.
                    Game.showMessage("(" + target.name + ") 恢复了生命" + healHp);
                }
                break;
            case 321:
                {
                    String message = "";
                    // 321 always succeeds with no draw, sets delay 10 and plays the sound whatever
                    // user.acted holds.
                    Game.actionDelay = 5 * 2;

                    // Full heal plus the same -1/-1 status reset as consumable 4.
                    target.hp = target.maxHp;
                    target.statusTurns = -1;
                    target.statusEffect = -1;

                    message = "生命全部恢复，并且驱除一些异常状态";
                         battle.playSound(17);

                    Game.showMessage(message);
                }
                break;
            case 325:
            case 326:
                {
                    String message = "";

                    // A draw of 0 out of two succeeds. The second draw, out of four, picks a stat
                    // and is then replaced by the boost code: 2, 3, 1, 0 for 325 and 5, 10, 7, 6
                    // for 326, with the same label in either case.
                    if (GameMidlet.nextInt(Game.random, 2) == 0)
                    {
                        // magicType is reused: first as the draw, then as the code passed to
                        // applyTemporaryBoost.
                        int magicType = GameMidlet.nextInt(Game.random, 4);
                        String statName = "";

                        switch(magicType) {
                            case 0:
                                if(item.itemId == 325)
                                    magicType = 2;
                                else
                                    magicType = 5;
                                statName = "速度";
                                break;
                            case 1:
                                if (item.itemId == 325) {
                                    magicType = 3;
                                } else {
                                    magicType = 10;
                                }
                                statName = "命中";
                                break;
                            case 2:
                                if (item.itemId == 325) {
                                    magicType = 1;
                                } else {
                                    magicType = 7;
                                }
                                statName = "攻击";
                                break;
                            case 3:
                                if (item.itemId == 325) {
                                    magicType = 0;
                                } else {
                                    magicType = 6;
                                }
                                statName = "防御";
                                break;
                        }

                        // Amount is the draw plus 1, and turns the draw plus 4. The duration
                        // passed is 2 * (boostTurns - 1) and the message shows boostTurns - 1: a
                        // turn draw of 2 gives boostTurns 6, a duration of 10 and the text '5'.
                        int boostAmount = GameMidlet.nextInt(Game.random, 5) + 1;
                        int boostTurns = GameMidlet.nextInt(Game.random, 5) + 4;

                        // The same call serves both staffs; only the code differs, and the amount
                        // stays positive for 326 too.
                        target.applyTemporaryBoost(magicType, 2 * (boostTurns - 1), boostAmount);

                        if(item.itemId == 325)
                            message = "使用成功，" + statName + "上升 " + boostAmount + "，" + (boostTurns - 1)+ "回合";
                        else
                            message = "使用成功，" + statName + "下降 " + boostAmount + "，" + (boostTurns - 1)+ "回合";

                        // Delay 10 on success, 5 on failure. The sound plays in both cases, with
                        // no check of user.acted here.
                        Game.actionDelay = 5 * 2;
                    }
                    else
                    {
                        Game.actionDelay = 5;
                        message = "使用失败";
                    }

                       battle.playSound(17);

                    Game.showMessage(message);
                }
                break;
            case 330:
                {
                    String message = "";
                    int r = 0;

                    // The draw is out of four unless the target's class is 38 or the user's class
                    // is 39, which narrows it to a draw out of two. Only r == 0 succeeds.
                    if (target.classId != 38 && user.classId != 39) {
                        r = GameMidlet.nextInt(Game.random, 4);
                    } else {
                        r = GameMidlet.nextInt(Game.random, 2);
                    }
                    
                    if(r == 0)
                    {
                        // sleepTurns is the draw plus 3. Code 9 is applied with duration 2 *
                        // sleepTurns and amount 0, while the message shows sleepTurns - 1. A draw
                        // of 1 gives 4, a duration of 8 and the text '3'.
                        int sleepTurns = GameMidlet.nextInt(Game.random, 4) + 3;
                        Game.actionDelay = 5 * 2;
                        target.applyTemporaryBoost(9, 2 * (sleepTurns), 0);

                        message = "睡眠杖使用成功，需要睡眠" + (sleepTurns - 1) + "回合";
                    }
                    else
                    {
                        Game.actionDelay = 5;
                        message = "使用失败";
                    }

                       battle.playSound(17);

                    Game.showMessage(message);
                }
                break;
        }
    }
    
    
  
    
    /**
     * Lists the ids sold for a category code as a run of consecutive ids starting at the code
     * times ten (30 and 32 both start at 300): 4 gives 40-54, 8 gives 80-87, 0 gives 0-12. An
     * unknown code returns null. With playerClassId other than -1 the list is cut down to the ids
     * the class may equip or use. When none remain the method returns null rather than an empty
     * array.
     */
    static int[] getShopItems(int kind, int playerClassId)
    {
        int[] temp = null;
        
        // Each branch fills a new array, so the caller owns the result.
        if(kind == 4)
        {
            // Length and base must stay in step with the catalogue tables: 15 entries from 40
            // cover exactly 40 to 54.
            temp = new int[15];
            
            for(int i=0;i<temp.length;i++)
                temp[i] = 40 + i;
        }
        else if(kind == 8)
        {
            temp = new int[8];
            
            for(int i=0;i<temp.length;i++)
                temp[i] = 80 + i;
        }
        else if(kind == 14)
        {
            temp = new int[15];
            
            for(int i=0;i<temp.length;i++)
                temp[i] = 140 + i;
        }
        else if(kind == 22)
        {
            temp = new int[14];
            
            for(int i=0;i<temp.length;i++)
                temp[i] = 220 + i;
        }
        else if(kind == 18)
        {
            temp = new int[7];
            
            for(int i=0;i<temp.length;i++)
                temp[i] = 180 + i;
        }
        else if(kind == 20)
        {
            temp = new int[15];
            
            for(int i=0;i<temp.length;i++)
                temp[i] = 200 + i;
        }
        else if(kind == 10)
        {
            temp = new int[15];
            
            for(int i=0;i<temp.length;i++)
                temp[i] = 100 + i;
        }
        else if(kind == 12)
        {
            temp = new int[13];
            
            for(int i=0;i<temp.length;i++)
                temp[i] = 120 + i;
        }
        else if(kind == 18)
        {
            temp = new int[7];
            
            for(int i=0;i<temp.length;i++)
                temp[i] = 180 + i;
        }
        else if(kind == 26)
        {
            temp = new int[14];
            
            for(int i=0;i<temp.length;i++)
                temp[i] = 260 + i;
        }
        else if(kind == 24)
        {
            temp = new int[14];
            
            for(int i=0;i<temp.length;i++)
                temp[i] = 240 + i;
        }
        else if(kind == 28)
        {
            temp = new int[14];
            
            for(int i=0;i<temp.length;i++)
                temp[i] = 280 + i;
        }
        else if(kind == 6)
        {
            temp = new int[13];
            
            for(int i=0;i<temp.length;i++)
                temp[i] = 60 + i;
        }
        else if(kind == 30 || kind == 32)
        {
            // The 38 staff ids from 300 to 337 include the single-effect ones. With a class
            // filter, those stay only if getUseJobList grants them to the class, because their
            // equip list is empty.
            temp = new int[38];
            
            for(int i=0;i<temp.length;i++)
                temp[i] = 300 + i;
        }
        else if(kind == 0)
        {
            // 13 entries give 0 to 12, so ids 13 to 19 are never offered.
            temp = new int[13];
            
            for(int i=0;i<temp.length;i++)
                temp[i] = i;
        }
        
        // -1 marks rejected entries. Real ids are never negative, so the marker cannot collide
        // with an id that is kept.
        if(temp != null && playerClassId != -1)
        {
            // drop the ids the class can neither equip nor use
            for(int i=0;i<temp.length;i++)
            {
                // An id stays if either the equip list or the use list admits the class. For code
                // 8 and class 2, 80 and 82 to 87 are checked: 81, 83 and 84 name other classes and
                // go, leaving 80, 82, 85, 86 and 87.
                if(Item.isIdAllowed(temp[i], playerClassId) || Item.matchesRequiredId(temp[i], playerClassId))
                {

                }
                else
                {
                    temp[i] = -1;
                }
            }

            // Counts the survivors to size the compacted array exactly.
            int len = 0;
            for(int i=0;i<temp.length;i++)
            {
                if(temp[i] != -1)
                    len++;
            }


            // null when the filter removes everything, so callers meet null both for unknown codes
            // and for empty results.
            if(len == 0)
            {
                return null;
            }

            // Copies the survivors in their original order, so the shop keeps ascending id order.
            int[] temp2 = new int[len];

            int cur = 0;

            for(int i=0;i<temp.length;i++)
            {
                if(temp[i] >= 0)
                {
                    temp2[cur] = temp[i];
                    cur++;
                }
            }

            // The filtered array replaces the full one; without a filter the full run is returned
            // unchanged.
            temp = temp2;
            temp2 = null;
        }
        
        return temp;
    }

    /**
     * Fixed prices for consumables and the single-effect staffs; everything else is priced from
     * its stats.
     */
    static int getPrice(int itemId)
    {
        switch(itemId)
        {
            // Ids 0 to 4 run from 50 to 250, and ids 5 to 12 sit at 1000 or 1500.
            case 0:return 50;
            case 1:return 150;
            case 2:return 200;
            case 3:return 250;
            case 4:return 150;

            case 5:return 1000;
            case 6:return 1500;

            case 7:return 1000;
            case 8:return 1000;
            case 9:return 1000;
            case 10:return 1000;
            case 11:return 1000;
            case 12:return 1000;

            // Staffs with a fixed price skip the stats formula even where getItemStats would have
            // returned data.
            case 305:
                return 500;
            case 307:
                return 500;
            case 308:
                return 700;
            case 310:
                return 1000;
            case 312:
                return 1000;
            case 318:
                return 2000;
            case 320:
                return 2000;
            case 321:
                return 1700;
            case 323:
                return 5000;
            case 325:
                return 2000;
            case 326:
                return 1000;
            case 330:
                return 1000;
            // 331 to 337 share one price even though their stat rows differ.
            case 331:
            case 332:
            case 333:
            case 334:
            case 335:
            case 336:
            case 337:
                return 1800;
            

        }

        // equipment price: 90 per stat point, weight excluded
        int[] stats = getItemStats(itemId);
        // Id 60 has attack 2 and hit 1, so (2 + 1) × 90 = 270. Id 45 has 28 + 5 + 9 + 15 - 2 = 55
        // points, giving 4950, with the speed penalty lowering the price.
        int ret = 0;
        // Starting at 0 and testing i != 0 leaves out index 0 only.
        for(int i=0;i<stats.length;i++)
        {
            if(i != 0)
                ret += stats[i] * 90;
        }
        stats = null;

        // Items with no nonzero stat outside weight, such as unlisted ids, cost 200 instead of 0.
        if(ret == 0)
        {
            ret = 200;
        }

        return ret;
    }
    
    /**
     * Maximum durability per id. Consumables get 1 to 3, some single-effect staffs as little as 2
     * to 5, and most equipment 30. Unlisted ids also get 30, so an id missing from this table
     * cannot be told apart from a standard one.
     */
    static int getMaxDurability(int itemId)
    {
        switch (itemId) {
            // Ids 0 to 4 allow two or three uses, and 5 to 12 exactly one.
            case 0:return 3;
            case 1:return 3;
            case 2:return 3;
            case 3:return 2;
            case 4:return 3;
            case 5:return 1;
            case 6:return 1;
            case 7:return 1;
            case 8:return 1;
            case 9:return 1;
            case 10: return 1;
            case 11:return 1;
            case 12:return 1;

            case 40:return 30;
            case 41:return 30;
            case 42:return 30;
            case 43:return 30;
            case 44:return 30;
            case 45:return 30;
            case 46:return 30;
            case 47:return 30;
            case 48:return 30;
            case 49:return 30;
            case 50:return 30;
            case 51:return 30;
            case 52:return 30;
            case 53:return 30;
            case 54:return 30;

            case 60:return 40;
            case 61:return 40;
            case 62:return 40;
            case 63:return 35;
            case 64:return 34;

            case 65:return 30;
            case 66:return 30;
            case 67:return 30;
            case 68:return 30;

            case 69:return 30;
            case 70:return 30;
            case 71:return 30;

            case 72:return 30;

            case 80:return 25;
            case 81:return 24;
            case 82:return 28;
            case 83:return 30;
            case 84:return 25;
            case 85:return 24;
            case 86:return 25;
            case 87:return 25;

            case 100:return 30;
            case 101:return 30;
            case 102:return 30;
            case 103:return 30;
            case 104:return 32;
            case 105:return 29;
            case 106:return 30;
            case 107:return 30;
            
            case 108:return 32;
            case 109:return 31;
            case 110:return 30;
            case 111:return 30;

            case 112:return 30;
            case 113:return 30;
            case 114:return 30;

            case 120:return 25;
            case 121:return 25;
            case 122:return 25;

            case 123:return 28;
            case 124:return 30;

            case 125:return 25;
            case 126:return 30;

            case 127:return 30;
            case 128:return 29;

            case 129:return 25;
            case 130:return 30;
            case 131:return 30;
            case 132:return 30;

            case 140:return 30;
            case 141:return 30;
            case 142:return 30;
            case 143:return 30;
            case 144:return 30;
            case 145:return 30;
            case 146:return 30;
            case 147:return 30;
            case 148:return 28;
            case 149:return 30;
            case 150:return 30;
            case 151:return 30;
            case 152:return 30;
            case 153:return 30;
            case 154:return 30;


            case 180:return 30;
            case 181:return 28;
            case 182:return 30;
            case 183:return 30;
            case 184:return 30;
            case 185:return 30;
            case 186:return 30;

            case 200:return 30;
            case 201:return 30;
            case 202:return 30;
            case 203:return 30;
            case 204:return 30;
            case 205:return 30;
            case 206:return 30;
            case 207:return 30;
            case 208:return 30;
            case 209:return 30;
            case 210:return 28;
            case 211:return 27;
            case 212:return 30;
            case 213:return 30;
            case 214:return 30;

            case 220:return 30;
            case 221:return 30;
            case 222:return 25;
            case 223:return 25;
            case 224:return 30;
            case 225:return 25;
            case 226:return 25;
            case 227:return 28;
            case 228:return 30;
            
            case 229:return 30;
            case 230:return 30;
            case 231:return 30;
            case 232:return 30;
            case 233:return 30;
            case 240:return 30;
            case 241:return 30;
            case 242:return 30;
            case 243:return 30;
            case 244:return 30;
            case 245:return 30;
            case 246:return 30;
            case 247:return 30;
            case 248:return 30;
            case 249:return 30;
            case 250:return 30;
            case 251:
            case 252:
            case 253:
                return 30;


            case 260:return 30;
            case 261:return 30;
            case 262:return 30;
            case 263:return 30;
            case 264:return 30;
            case 265:return 30;
            case 266:return 30;
            case 267:return 30;
            case 268:return 30;
            case 269:return 30;
            case 270:
            case 271:
            case 272:
            case 273:
                return 30;


            case 280:return 30;
            case 281:return 30;
            case 282:return 30;
            case 283:return 30;
            case 284:return 30;
            case 285:return 30;
            case 286:return 30;
            case 287:return 30;
            case 288:return 30;
            case 289:return 30;
            case 290:
            case 291:
            case 292:
            case 293:
                return 30;



            case 300:return 30;
            case 301:return 30;
            case 302:return 30;
            case 303:return 30;
            case 304:return 30;

            // 305, 310, 320, 323 and 330 carry the lowest caps among staffs, between 2 and 5.
            case 305:return 5;
                
            case 306:return 30;
            case 307:return 15;
            case 308:return 10;

            case 309:return 30;
            case 310:return 5;
            case 311:return 20;
            case 312:return 15;
            case 313:return 20;
            case 314:return 20;
            case 315:return 20;
            case 316:return 25;
            case 317:return 20;
            case 318:return 20;
            case 319:return 20;
            case 320:return 3;
            case 321:return 15;
            case 322:return 30;
            case 323:return 2;
            case 324:return 25;
            case 325:return 15;
            case 326:return 15;
            case 327:return 30;
            case 328:return 30;
            case 329:return 20;
            case 330:return 5;

            case 340:return 30;
            case 341:return 30;
            case 342:return 30;
            case 343:return 30;

        }
        
        // Default cap of 30 for every id without a case.
        return 30;
        
    }
 
    /**
     * Label for a slot number from getSlotGroup. 0 to 6 have labels; -1 (no slot) and any other
     * value give the empty string.
     */
    static String getSlotName(int slot)
    {
        switch (slot) {
            case 0:return "武器";
            case 1:return "盾牌";
            case 2:return "头部";
            case 3:return "项链";
            case 4:return "身体";
            case 5:return "鞋子";
            case 6:return "戒指";
        }
        return "";
    }
    
    
    /**
     * Returns one shared image per category code. It loads the image from the listed resource path
     * on first request and caches it in a Game static field, and later calls return the cached
     * object. Codes 30, 32 and 34 share one image. Codes without a case, such as 2 or 16, return
     * null. If a load leaves the field null, the next call tries again.
     */
    static Image getIconFor(int category)
    {
        switch(category)
        {
            // Consumables (code 0) get their own image, unlike getCategoryName, which gives them
            // only the generic label.
            case 0:
                if(Game.expandableImage == null)
                {
                    // The current field, null at this point, is passed as the first argument, and
                    // the result is stored back so the load runs only once while it succeeds.
                    Game.expandableImage = GameMidlet.loadImage(Game.expandableImage, "/item/expandable.png");
                }
                return Game.expandableImage;
            case 4:
                if(Game.armourImage == null)
                {
                    Game.armourImage = GameMidlet.loadImage(Game.armourImage, "/item/armour.png");
                }
                return Game.armourImage;
            case 6:
                if(Game.bowImage == null)
                {
                    Game.bowImage = GameMidlet.loadImage(Game.bowImage, "/item/bow.png");
                }
                return Game.bowImage;
            case 8:
                if(Game.dongImage == null)
                {
                    Game.dongImage = GameMidlet.loadImage(Game.dongImage, "/item/dong.png");
                }
                return Game.dongImage;
            case 10:
                if(Game.gownImage == null)
                {
                    Game.gownImage = GameMidlet.loadImage(Game.gownImage, "/item/gown.png");
                }
                return Game.gownImage;
            case 12:
                if(Game.hatImage == null)
                {
                    Game.hatImage = GameMidlet.loadImage(Game.hatImage, "/item/hat.png");
                }
                return Game.hatImage;
            case 14:
                if(Game.helmetImage == null)
                {
                    Game.helmetImage = GameMidlet.loadImage(Game.helmetImage, "/item/helmet.png");
                }
                return Game.helmetImage;
            case 18:
                if(Game.necklaceImage == null)
                {
                    Game.necklaceImage = GameMidlet.loadImage(Game.necklaceImage, "/item/necklace.png");
                }
                return Game.necklaceImage;
            case 20:
                if(Game.ringImage == null)
                {
                    Game.ringImage = GameMidlet.loadImage(Game.ringImage, "/item/ring.png");
                }
                return Game.ringImage;
            case 22:
                if(Game.shoesImage == null)
                {
                    Game.shoesImage = GameMidlet.loadImage(Game.shoesImage, "/item/shoes.png");
                }
                return Game.shoesImage;
            case 24:
                if(Game.spearImage == null)
                {
                    Game.spearImage = GameMidlet.loadImage(Game.spearImage, "/item/spear.png");
                }
                return Game.spearImage;
            case 26:
                if(Game.swordImage == null)
                {
                    Game.swordImage = GameMidlet.loadImage(Game.swordImage, "/item/sword.png");
                }
                return Game.swordImage;
            case 28:
                if(Game.axeImage == null)
                {
                    Game.axeImage = GameMidlet.loadImage(Game.axeImage, "/item/axe.png");
                }
                return Game.axeImage;
            // Three codes share one cached field, so whichever of them is asked for first triggers
            // the single load.
            case 30:
            case 32:
            case 34:
                if(Game.staffImage == null)
                {
                    Game.staffImage = GameMidlet.loadImage(Game.staffImage, "/item/staff.png");
                }
                return Game.staffImage;
            
        }

        // null for any code not listed, so callers drawing the result must handle a missing image.
        return null;
    }

    
   
   
}
