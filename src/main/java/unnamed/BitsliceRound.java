/*
 * Advances a bitsliced computation held entirely in the words of a shared CipherState, using only
 * XOR, AND, AND-NOT and OR on named words. BitsliceRound keeps a reference to that state, and its
 * single method rewrites many of the words in one fixed straight-line order, so any other holder
 * of the same CipherState sees the updated words afterwards. Each of these operators acts on every
 * bit position independently, so each bit lane of the words carries its own separate instance of
 * the computation. The class keeps nothing of its own between calls and returns nothing; its whole
 * effect is on the shared words.
 */
package unnamed;

/**
 * Implements BlockTransform but works only through the CipherState given at construction, so two
 * instances built on one state mutate the same words in whatever order their methods are called.
 */
final class BitsliceRound implements BlockTransform {
  /**
   * Holds a reference to the state object, not a copy; apply reads and overwrites this object's
   * word fields directly.
   */
  final CipherState state;

  /**
   * The argument is stored without a check; a null state only shows up later, as a
   * NullPointerException at the first word read in apply.
   */
  BitsliceRound(CipherState state) {
    this.state = state;
  }

  // One bitsliced round over the shared state words; the byte arrays are not touched.
  @Override
  public void apply(byte[] input, byte[] output) {
    // The local alias only shortens the expressions; every assignment through st writes straight
    // into the shared object. No step uses a constant, so a state whose words read here are all
    // zero is still all zero after the round.
    CipherState st = state;
    // These three steps give w83 = w140 ^ (w164 & ~(w81 ^ w83)) on the incoming words. In a lane
    // with w81=1, w83=1, w164=1, w140=0: 1^1=0, its complement is 1, 1&1=1, and 0^1=1, so w83
    // becomes 1. That result is folded into w31 and then w83 is reused as scratch.
    st.w83 = (st.w81 ^ st.w83);
    st.w83 = (st.w164 & ~st.w83);
    st.w83 = (st.w140 ^ st.w83);
    // w31 is updated by XOR-folding a freshly computed value into its old value; every later step
    // that reads w31 sees the updated word, so moving this step down would change nearly all of
    // the results below.
    st.w31 = (st.w83 ^ st.w31);
    // From here w31, w63 and w39 are combined into their two-input products (AND, AND-NOT in both
    // directions, OR, XOR), and some of those are masked again by w39. Words such as w140 and w81
    // hold one product only briefly before being reassigned, so each read has to stay between its
    // producing write and the next write.
    st.w83 = (st.w15 | st.w31);
    st.w140 = (st.w63 | st.w31);
    st.w81 = (st.w31 & st.w63);
    st.w18 = (st.w39 & st.w81);
    st.w155 = (st.w63 ^ st.w31);
    st.w153 = (st.w39 & ~st.w155);
    st.w153 = (st.w140 ^ st.w153);
    st.w48 = (st.w39 & st.w155);
    st.w48 = (st.w155 ^ st.w48);
    st.w160 = (st.w39 & ~st.w155);
    st.w95 = (st.w155 ^ st.w39);
    st.w58 = (st.w39 & ~st.w31);
    st.w178 = (st.w39 & st.w31);
    st.w178 = (st.w140 ^ st.w178);
    // w140 is overwritten only after its earlier value, w63 | w31, has been read for w153 and
    // w178. Putting this write ahead of those reads would feed them the new value instead.
    st.w140 = (st.w39 & st.w31);
    st.w140 = (st.w81 ^ st.w140);
    // w81 held w31 & w63, which w18 and w140 have already consumed; from here it holds w31 & w15
    // until w7 masks it further down.
    st.w81 = (st.w31 & st.w15);
    st.w179 = (st.w63 & ~st.w31);
    st.w180 = (st.w39 & ~st.w179);
    st.w181 = (st.w179 | st.w31);
    st.w182 = (st.w39 & st.w181);
    st.w182 = (st.w179 ^ st.w182);
    // w147 here and w85 just below are carried in from the incoming state and first receive an XOR
    // of a product. Neither is read earlier in this method, so their incoming values enter only
    // through these folds.
    st.w147 = (st.w181 ^ st.w147);
    st.w181 = (st.w39 & st.w181);
    st.w181 = (st.w155 ^ st.w181);
    st.w179 = (st.w39 & ~st.w179);
    st.w155 = (st.w39 & st.w31);
    st.w155 = (st.w63 ^ st.w155);
    st.w183 = (st.w39 & ~st.w31);
    st.w184 = (st.w31 & ~st.w63);
    st.w185 = (st.w31 & ~st.w184);
    st.w180 = (st.w185 ^ st.w180);
    st.w85 = (st.w185 ^ st.w85);
    st.w185 = (st.w39 & ~st.w184);
    st.w185 = (st.w184 ^ st.w185);
    st.w183 = (st.w184 ^ st.w183);
    st.w186 = (st.w39 & ~st.w184);
    st.w186 = (st.w31 ^ st.w186);
    st.w187 = (st.w184 ^ st.w39);
    // Reads w24 as it stands on entry. w24 is itself rewritten much later in the method, so this
    // step and that rewrite must keep their order.
    st.w145 = (st.w24 ^ st.w145);
    // The repeated shape t = a & b, t = c ^ t, t = m & ~t, t = e ^ t builds e ^ (m & ~(c ^ (a &
    // b))). In any lane where the mask m is 0 the result is just e, whatever a, b and c hold; only
    // lanes with m set can change.
    st.w188 = (st.w145 & st.w149);
    st.w188 = (st.w62 ^ st.w188);
    st.w188 = (st.w40 & ~st.w188);
    st.w188 = (st.w170 ^ st.w188);
    st.w107 = (st.w188 ^ st.w107);
    st.w37 = (st.w107 ^ st.w37);
    st.w120 = (st.w145 ^ st.w120);
    st.w120 = (st.w40 & ~st.w120);
    st.w120 = (st.w77 ^ st.w120);
    st.w120 = (st.w120 & ~st.w32);
    st.w25 = (st.w145 ^ st.w25);
    st.w103 = (st.w25 ^ st.w103);
    st.w120 = (st.w103 ^ st.w120);
    st.w89 = (st.w120 ^ st.w89);
    // w0 is narrowed in place by w129 as it stands before w129's own fold further on. This masked
    // w0 is read again by the w19 and w71 chains and is replaced only when w0 is reused as scratch
    // later.
    st.w0 = (st.w0 & ~st.w129);
    st.w169 = (st.w0 ^ st.w169);
    st.w109 = (st.w169 ^ st.w109);
    st.w109 = (st.w75 & ~st.w109);
    st.w109 = (st.w16 ^ st.w109);
    // First fold into w42. The following several dozen steps read this value, and w42 is folded a
    // second time near the end, after which the closing group reads the second value.
    st.w42 = (st.w109 ^ st.w42);
    st.w109 = (st.w152 ^ st.w42);
    st.w80 = (st.w42 & ~st.w80);
    st.w141 = (st.w42 & st.w141);
    st.w141 = (st.w151 ^ st.w141);
    // w26 acts as a lane mask in these chains: w26 & ~x is 1 only in lanes where w26 is 1 and x is
    // 0, and w26 & x keeps x only where w26 is 1.
    st.w141 = (st.w26 & ~st.w141);
    st.w151 = (st.w42 & ~st.w34);
    st.w151 = (st.w13 ^ st.w151);
    st.w151 = (st.w26 & st.w151);
    st.w13 = (st.w42 & st.w50);
    st.w13 = (st.w59 ^ st.w13);
    st.w144 = (st.w42 & st.w144);
    st.w144 = (st.w26 & st.w144);
    st.w144 = (st.w80 ^ st.w144);
    // w124 still has its incoming value here. OR with it forces every lane where w124 is 1 to 1.
    // Uses above w124's fold read the incoming value, and the closing steps read the folded one.
    st.w144 = (st.w124 | st.w144);
    st.w78 = (st.w42 & st.w78);
    st.w78 = (st.w138 ^ st.w78);
    st.w27 = (st.w42 & st.w27);
    st.w27 = (st.w26 & ~st.w27);
    st.w165 = (st.w42 & ~st.w165);
    st.w165 = (st.w152 ^ st.w165);
    st.w165 = (st.w26 & ~st.w165);
    st.w165 = (st.w78 ^ st.w165);
    st.w165 = (st.w124 | st.w165);
    st.w52 = (st.w42 & ~st.w52);
    st.w52 = (st.w137 ^ st.w52);
    st.w141 = (st.w52 ^ st.w141);
    st.w165 = (st.w141 ^ st.w165);
    // w7 is folded here. Together with w37 from above, it feeds a set of two-input products (w165,
    // w141, w52, w137, w78) that the later w61 and w29 chains reuse.
    st.w7 = (st.w165 ^ st.w7);
    st.w81 = (st.w7 & ~st.w81);
    st.w165 = (st.w7 & ~st.w37);
    st.w141 = (st.w37 | st.w7);
    st.w52 = (st.w141 & ~st.w37);
    st.w137 = (st.w7 & st.w37);
    st.w78 = (st.w37 & ~st.w7);
    st.w79 = (st.w42 & st.w79);
    st.w79 = (st.w106 ^ st.w79);
    st.w151 = (st.w79 ^ st.w151);
    st.w151 = (st.w124 | st.w151);
    st.w110 = (st.w42 & ~st.w110);
    st.w110 = (st.w116 ^ st.w110);
    st.w110 = (st.w26 & st.w110);
    st.w110 = (st.w13 ^ st.w110);
    st.w151 = (st.w110 ^ st.w151);
    st.w47 = (st.w151 ^ st.w47);
    st.w85 = (st.w47 & ~st.w85);
    st.w166 = (st.w42 & st.w166);
    st.w166 = (st.w35 ^ st.w166);
    st.w166 = (st.w26 & st.w166);
    st.w166 = (st.w109 ^ st.w166);
    st.w142 = (st.w42 & ~st.w142);
    st.w142 = (st.w118 ^ st.w142);
    st.w73 = (st.w42 & ~st.w73);
    st.w73 = (st.w69 ^ st.w73);
    st.w73 = (st.w26 & ~st.w73);
    st.w73 = (st.w142 ^ st.w73);
    st.w73 = (st.w73 & ~st.w124);
    st.w73 = (st.w166 ^ st.w73);
    st.w161 = (st.w73 ^ st.w161);
    st.w73 = (st.w161 | st.w134);
    // w3 reads w42 after its first fold. The incoming w3 is consumed here, and from then on w3
    // serves as scratch.
    st.w3 = (st.w3 & ~st.w42);
    st.w3 = (st.w138 ^ st.w3);
    st.w27 = (st.w3 ^ st.w27);
    st.w144 = (st.w27 ^ st.w144);
    st.w21 = (st.w144 ^ st.w21);
    // Like the other words masked by w0, this step needs the w129-narrowed w0 from the top of the
    // method, not the later scratch value.
    st.w19 = (st.w19 & ~st.w0);
    st.w19 = (st.w117 & ~st.w19);
    st.w19 = (st.w131 ^ st.w19);
    st.w128 = (st.w19 ^ st.w128);
    // w38 is folded here and again much further on. The long run below forms dozens of products of
    // this first value with w30, w43, w54, w66, w164 and others, so none of those steps may move
    // past the second fold.
    st.w38 = (st.w128 ^ st.w38);
    st.w128 = (st.w38 & ~st.w66);
    st.w128 = (st.w43 ^ st.w128);
    st.w19 = (st.w128 & ~st.w54);
    st.w128 = (st.w54 | st.w128);
    st.w131 = (st.w157 ^ st.w38);
    st.w144 = (st.w131 & ~st.w54);
    st.w111 = (st.w131 ^ st.w111);
    st.w27 = (st.w125 ^ st.w38);
    st.w27 = (st.w27 & ~st.w54);
    st.w3 = (st.w38 & st.w164);
    st.w3 = (st.w43 ^ st.w3);
    st.w88 = (st.w88 | st.w38);
    st.w88 = (st.w17 ^ st.w88);
    st.w143 = (st.w38 | st.w143);
    st.w143 = (st.w104 ^ st.w143);
    // w132 is never written in this method, and neither are w134, w63, w39, w15, w11 or w164.
    // Every mask with these words therefore reads the incoming value, whatever its position.
    st.w143 = (st.w132 | st.w143);
    st.w104 = (st.w57 ^ st.w38);
    st.w100 = (st.w104 ^ st.w100);
    st.w104 = (st.w38 & ~st.w164);
    st.w104 = (st.w157 ^ st.w104);
    st.w90 = (st.w90 | st.w38);
    st.w90 = (st.w96 ^ st.w90);
    st.w17 = (st.w68 | st.w38);
    st.w17 = (st.w132 | st.w17);
    st.w138 = (st.w38 & st.w43);
    st.w166 = (st.w138 & ~st.w54);
    st.w142 = (st.w38 & st.w30);
    st.w142 = (st.w30 ^ st.w142);
    st.w144 = (st.w142 ^ st.w144);
    st.w142 = (st.w38 & ~st.w91);
    st.w142 = (st.w43 ^ st.w142);
    st.w19 = (st.w142 ^ st.w19);
    // w76 keeps its incoming value in all of these masks; it is folded only after the w117 block,
    // and the later w32/w76 products read that new value.
    st.w19 = (st.w76 | st.w19);
    st.w146 = (st.w38 & st.w146);
    st.w146 = (st.w126 ^ st.w146);
    st.w142 = (st.w133 & ~st.w38);
    st.w142 = (st.w92 ^ st.w142);
    st.w142 = (st.w142 & ~st.w132);
    st.w142 = (st.w113 ^ st.w142);
    st.w142 = (st.w56 & ~st.w142);
    st.w142 = (st.w100 ^ st.w142);
    st.w112 = (st.w142 ^ st.w112);
    st.w142 = (st.w38 & st.w30);
    st.w142 = (st.w142 & ~st.w54);
    st.w100 = (st.w38 & ~st.w30);
    st.w100 = (st.w43 ^ st.w100);
    st.w100 = (st.w100 & ~st.w54);
    st.w100 = (st.w104 ^ st.w100);
    st.w100 = (st.w100 & ~st.w76);
    st.w100 = (st.w3 ^ st.w100);
    st.w100 = (st.w46 | st.w100);
    st.w3 = (st.w38 & st.w126);
    st.w17 = (st.w3 ^ st.w17);
    st.w17 = (st.w56 & st.w17);
    st.w3 = (st.w38 & ~st.w164);
    st.w3 = (st.w139 ^ st.w3);
    st.w104 = (st.w54 | st.w3);
    st.w142 = (st.w3 ^ st.w142);
    st.w150 = (st.w150 | st.w38);
    st.w150 = (st.w87 ^ st.w150);
    st.w150 = (st.w150 & ~st.w132);
    st.w150 = (st.w88 ^ st.w150);
    st.w88 = (st.w38 & st.w164);
    st.w88 = (st.w139 ^ st.w88);
    st.w27 = (st.w88 ^ st.w27);
    st.w27 = (st.w76 | st.w27);
    st.w27 = (st.w144 ^ st.w27);
    st.w27 = (st.w27 | st.w46);
    st.w144 = (st.w38 & st.w157);
    st.w144 = (st.w139 ^ st.w144);
    st.w65 = (st.w38 & st.w65);
    st.w65 = (st.w70 ^ st.w65);
    st.w143 = (st.w65 ^ st.w143);
    st.w65 = (st.w38 & ~st.w139);
    st.w65 = (st.w157 ^ st.w65);
    st.w148 = (st.w65 ^ st.w148);
    st.w166 = (st.w65 ^ st.w166);
    st.w166 = (st.w166 & ~st.w76);
    st.w57 = (st.w57 | st.w38);
    st.w57 = (st.w70 ^ st.w57);
    st.w57 = (st.w132 | st.w57);
    st.w57 = (st.w90 ^ st.w57);
    st.w57 = (st.w56 & st.w57);
    st.w57 = (st.w143 ^ st.w57);
    st.w51 = (st.w57 ^ st.w51);
    st.w57 = (st.w38 & st.w30);
    st.w57 = (st.w91 ^ st.w57);
    st.w91 = (st.w54 & ~st.w57);
    st.w91 = (st.w65 ^ st.w91);
    st.w91 = (st.w91 & ~st.w76);
    st.w91 = (st.w142 ^ st.w91);
    st.w91 = (st.w46 | st.w91);
    st.w57 = (st.w54 | st.w57);
    st.w57 = (st.w138 ^ st.w57);
    st.w57 = (st.w76 | st.w57);
    st.w57 = (st.w148 ^ st.w57);
    st.w57 = (st.w57 & ~st.w46);
    st.w148 = (st.w38 & ~st.w66);
    st.w148 = (st.w54 | st.w148);
    st.w148 = (st.w144 ^ st.w148);
    st.w19 = (st.w148 ^ st.w19);
    st.w100 = (st.w19 ^ st.w100);
    // w9 is folded, and w100 is at once reused as scratch for w9 ^ w134. The previous w100 has
    // already been folded into w9 by then, so nothing is lost.
    st.w9 = (st.w100 ^ st.w9);
    st.w100 = (st.w9 ^ st.w134);
    st.w19 = (st.w100 & ~st.w63);
    st.w148 = (st.w134 & ~st.w9);
    st.w144 = (st.w148 & st.w63);
    st.w138 = (st.w134 & ~st.w9);
    st.w142 = (st.w134 & st.w9);
    st.w142 = (st.w9 ^ st.w142);
    st.w19 = (st.w142 ^ st.w19);
    // w89, folded earlier, is the lane mask for this block: w89 & ~x is 1 only where w89 is 1 and
    // x is 0. For example, w89=1 with x=0 gives 1, and w89=1 with x=1 gives 0.
    st.w19 = (st.w89 & ~st.w19);
    st.w133 = (st.w38 & ~st.w133);
    st.w133 = (st.w126 ^ st.w133);
    st.w133 = (st.w132 | st.w133);
    st.w133 = (st.w146 ^ st.w133);
    st.w133 = (st.w56 & ~st.w133);
    st.w133 = (st.w150 ^ st.w133);
    // w55 is folded from the w133 chain. The w31/w63/w39 products built at the start are then
    // merged with it, first under w47 and then under w89, and the outcomes go into w86, w10, w124
    // and w187.
    st.w55 = (st.w133 ^ st.w55);
    st.w140 = (st.w140 & st.w55);
    st.w140 = (st.w153 ^ st.w140);
    st.w140 = (st.w47 & ~st.w140);
    st.w179 = (st.w55 | st.w179);
    st.w179 = (st.w153 ^ st.w179);
    st.w85 = (st.w179 ^ st.w85);
    st.w58 = (st.w58 & ~st.w55);
    st.w58 = (st.w147 ^ st.w58);
    st.w58 = (st.w47 & st.w58);
    st.w179 = (st.w180 & st.w55);
    st.w179 = (st.w160 ^ st.w179);
    st.w140 = (st.w179 ^ st.w140);
    st.w140 = (st.w89 & ~st.w140);
    st.w140 = (st.w85 ^ st.w140);
    st.w86 = (st.w140 ^ st.w86);
    st.w140 = (st.w55 & st.w147);
    st.w140 = (st.w63 ^ st.w140);
    st.w187 = (st.w55 & ~st.w187);
    st.w187 = (st.w8 ^ st.w187);
    st.w187 = (st.w47 & ~st.w187);
    st.w184 = (st.w184 & st.w55);
    st.w184 = (st.w182 ^ st.w184);
    st.w184 = (st.w47 & ~st.w184);
    st.w184 = (st.w140 ^ st.w184);
    st.w140 = (st.w183 & st.w55);
    st.w140 = (st.w185 ^ st.w140);
    st.w140 = (st.w47 & st.w140);
    st.w185 = (st.w55 | st.w63);
    st.w185 = (st.w95 ^ st.w185);
    st.w182 = (st.w55 & ~st.w95);
    st.w182 = (st.w155 ^ st.w182);
    st.w182 = (st.w47 & st.w182);
    st.w182 = (st.w185 ^ st.w182);
    st.w186 = (st.w186 & ~st.w55);
    st.w186 = (st.w147 ^ st.w186);
    st.w180 = (st.w55 & ~st.w180);
    st.w180 = (st.w63 ^ st.w180);
    st.w187 = (st.w180 ^ st.w187);
    st.w187 = (st.w89 & ~st.w187);
    st.w187 = (st.w182 ^ st.w187);
    // Here the product w187 itself absorbs w56 rather than being folded into a long-lived word.
    // w56 still holds its incoming value at this point.
    st.w187 = (st.w187 ^ st.w56);
    st.w178 = (st.w55 & ~st.w178);
    st.w178 = (st.w95 ^ st.w178);
    st.w58 = (st.w178 ^ st.w58);
    st.w18 = (st.w18 & st.w55);
    st.w18 = (st.w48 ^ st.w18);
    st.w140 = (st.w18 ^ st.w140);
    st.w140 = (st.w89 & ~st.w140);
    st.w140 = (st.w184 ^ st.w140);
    st.w10 = (st.w140 ^ st.w10);
    st.w183 = (st.w183 & st.w55);
    st.w183 = (st.w181 ^ st.w183);
    st.w183 = (st.w47 & ~st.w183);
    st.w183 = (st.w186 ^ st.w183);
    st.w183 = (st.w89 & st.w183);
    st.w183 = (st.w58 ^ st.w183);
    // w124 receives its fold here, so every use of w124 below sees the new value and every use
    // above sees the incoming one.
    st.w124 = (st.w183 ^ st.w124);
    st.w96 = (st.w38 & ~st.w96);
    st.w96 = (st.w68 ^ st.w96);
    st.w96 = (st.w96 & ~st.w132);
    st.w68 = (st.w38 & ~st.w30);
    st.w68 = (st.w139 ^ st.w68);
    st.w68 = (st.w68 & st.w54);
    st.w68 = (st.w131 ^ st.w68);
    st.w131 = (st.w38 & ~st.w164);
    st.w131 = (st.w125 ^ st.w131);
    st.w104 = (st.w131 ^ st.w104);
    st.w166 = (st.w104 ^ st.w166);
    st.w57 = (st.w166 ^ st.w57);
    // w129 is folded only now, after it has already masked w0 at the top. The later chains that
    // AND with w129 see this new value.
    st.w129 = (st.w57 ^ st.w129);
    st.w125 = (st.w38 & st.w125);
    st.w125 = (st.w30 ^ st.w125);
    st.w125 = (st.w54 | st.w125);
    st.w125 = (st.w3 ^ st.w125);
    st.w125 = (st.w125 & ~st.w76);
    st.w125 = (st.w68 ^ st.w125);
    st.w91 = (st.w125 ^ st.w91);
    st.w121 = (st.w91 ^ st.w121);
    st.w91 = (st.w121 | st.w33);
    st.w125 = (st.w154 & ~st.w121);
    st.w66 = (st.w38 & ~st.w66);
    st.w66 = (st.w127 ^ st.w66);
    st.w128 = (st.w66 ^ st.w128);
    st.w128 = (st.w76 | st.w128);
    st.w128 = (st.w111 ^ st.w128);
    st.w27 = (st.w128 ^ st.w27);
    // w61 is folded and then combined with w7, w37, w31, w15 and the earlier products. Targets
    // such as w57, w3 and w166 are reassigned here only after their previous contents were
    // consumed by the folds into w129 and w61.
    st.w61 = (st.w27 ^ st.w61);
    st.w27 = (st.w61 & ~st.w7);
    st.w128 = (st.w61 & st.w7);
    st.w128 = (st.w37 ^ st.w128);
    st.w111 = (st.w61 & st.w137);
    st.w66 = (st.w61 & st.w7);
    st.w66 = (st.w141 ^ st.w66);
    st.w127 = (st.w31 & ~st.w61);
    st.w68 = (st.w61 & ~st.w15);
    st.w3 = (st.w61 & st.w78);
    st.w3 = (st.w137 ^ st.w3);
    st.w57 = (st.w61 & ~st.w7);
    st.w57 = (st.w137 ^ st.w57);
    st.w166 = (st.w61 & ~st.w37);
    st.w166 = (st.w141 ^ st.w166);
    st.w104 = (st.w52 ^ st.w61);
    st.w131 = (st.w61 | st.w31);
    st.w139 = (st.w131 & ~st.w31);
    st.w183 = (st.w15 | st.w131);
    st.w58 = (st.w131 & ~st.w15);
    st.w186 = (st.w61 & st.w31);
    st.w181 = (st.w31 & ~st.w186);
    st.w140 = (st.w181 & ~st.w15);
    st.w184 = (st.w15 | st.w181);
    st.w18 = (st.w141 ^ st.w61);
    st.w48 = (st.w61 & st.w7);
    st.w178 = (st.w61 ^ st.w31);
    st.w95 = (st.w61 & ~st.w137);
    st.w95 = (st.w7 ^ st.w95);
    st.w52 = (st.w61 & ~st.w52);
    st.w52 = (st.w37 ^ st.w52);
    st.w182 = (st.w61 & st.w78);
    st.w182 = (st.w7 ^ st.w182);
    st.w180 = (st.w61 & ~st.w31);
    st.w180 = (st.w180 & ~st.w15);
    st.w147 = (st.w61 & st.w165);
    st.w147 = (st.w137 ^ st.w147);
    st.w185 = (st.w61 & st.w7);
    st.w185 = (st.w137 ^ st.w185);
    st.w137 = (st.w38 & ~st.w30);
    st.w137 = (st.w113 ^ st.w137);
    st.w96 = (st.w137 ^ st.w96);
    st.w17 = (st.w96 ^ st.w17);
    // w29 is folded from the w17 chain. It serves as the mask for the block that follows, which
    // ends by folding its results into w2, w159, w4 and w22.
    st.w29 = (st.w17 ^ st.w29);
    st.w17 = (st.w29 & ~st.w7);
    st.w17 = (st.w128 ^ st.w17);
    st.w182 = (st.w182 & ~st.w29);
    st.w182 = (st.w18 ^ st.w182);
    st.w18 = (st.w111 & ~st.w29);
    st.w18 = (st.w37 ^ st.w18);
    st.w18 = (st.w18 & ~st.w53);
    st.w147 = (st.w147 & ~st.w29);
    st.w147 = (st.w48 ^ st.w147);
    st.w141 = (st.w141 | st.w29);
    st.w141 = (st.w66 ^ st.w141);
    st.w141 = (st.w141 & ~st.w53);
    st.w66 = (st.w185 & ~st.w29);
    st.w66 = (st.w78 ^ st.w66);
    st.w66 = (st.w66 & ~st.w53);
    st.w78 = (st.w165 & ~st.w29);
    st.w78 = (st.w185 ^ st.w78);
    st.w78 = (st.w78 & ~st.w53);
    st.w78 = (st.w147 ^ st.w78);
    st.w78 = (st.w45 & ~st.w78);
    st.w147 = (st.w29 & ~st.w7);
    st.w147 = (st.w165 ^ st.w147);
    st.w165 = (st.w3 & ~st.w29);
    st.w165 = (st.w52 ^ st.w165);
    st.w66 = (st.w165 ^ st.w66);
    st.w66 = (st.w45 & ~st.w66);
    st.w165 = (st.w21 & ~st.w29);
    st.w52 = (st.w29 | st.w104);
    st.w52 = (st.w52 & ~st.w53);
    st.w166 = (st.w166 | st.w29);
    st.w166 = (st.w57 ^ st.w166);
    st.w166 = (st.w53 | st.w166);
    st.w166 = (st.w17 ^ st.w166);
    st.w78 = (st.w166 ^ st.w78);
    st.w2 = (st.w78 ^ st.w2);
    st.w78 = (st.w29 & st.w27);
    st.w78 = (st.w78 & ~st.w53);
    st.w78 = (st.w147 ^ st.w78);
    st.w78 = (st.w45 & ~st.w78);
    st.w147 = (st.w95 & ~st.w29);
    st.w147 = (st.w128 ^ st.w147);
    st.w52 = (st.w147 ^ st.w52);
    st.w66 = (st.w52 ^ st.w66);
    st.w159 = (st.w66 ^ st.w159);
    st.w111 = (st.w29 & ~st.w111);
    st.w111 = (st.w95 ^ st.w111);
    st.w18 = (st.w111 ^ st.w18);
    st.w104 = (st.w29 & ~st.w104);
    st.w104 = (st.w128 ^ st.w104);
    st.w141 = (st.w104 ^ st.w141);
    st.w141 = (st.w45 & ~st.w141);
    st.w141 = (st.w18 ^ st.w141);
    st.w4 = (st.w141 ^ st.w4);
    st.w27 = (st.w29 & st.w27);
    st.w27 = (st.w3 ^ st.w27);
    st.w27 = (st.w53 | st.w27);
    st.w27 = (st.w182 ^ st.w27);
    st.w78 = (st.w27 ^ st.w78);
    st.w22 = (st.w78 ^ st.w22);
    // The new w22 and w187 are turned into their two-input products (OR, XOR, AND-NOT in both
    // directions, AND). w14 is combined with these further on.
    st.w78 = (st.w187 | st.w22);
    st.w27 = (st.w187 ^ st.w22);
    st.w182 = (st.w187 & ~st.w22);
    st.w3 = (st.w182 | st.w22);
    st.w141 = (st.w22 & ~st.w187);
    st.w18 = (st.w22 & ~st.w141);
    st.w104 = (st.w22 & st.w187);
    st.w71 = (st.w0 ^ st.w71);
    st.w114 = (st.w71 ^ st.w114);
    st.w114 = (st.w117 & ~st.w114);
    st.w114 = (st.w94 ^ st.w114);
    st.w102 = (st.w114 ^ st.w102);
    st.w44 = (st.w102 ^ st.w44);
    st.w102 = (st.w44 & ~st.w132);
    // w114 and then w102 both receive w102 & ~w122. The first step must read w102 before the
    // second overwrites it; after that the two words hold equal values, which are then used
    // separately.
    st.w114 = (st.w102 & ~st.w122);
    st.w102 = (st.w102 & ~st.w122);
    st.w94 = (st.w132 | st.w44);
    st.w71 = (st.w122 | st.w94);
    st.w71 = (st.w94 ^ st.w71);
    st.w82 = (st.w71 ^ st.w82);
    st.w82 = (st.w36 | st.w82);
    st.w71 = (st.w94 & ~st.w132);
    st.w71 = (st.w122 | st.w71);
    st.w102 = (st.w94 ^ st.w102);
    st.w102 = (st.w56 & ~st.w102);
    st.w102 = (st.w132 ^ st.w102);
    st.w162 = (st.w102 ^ st.w162);
    st.w162 = (st.w108 | st.w162);
    st.w102 = (st.w132 & ~st.w44);
    st.w99 = (st.w102 ^ st.w99);
    st.w99 = (st.w56 & st.w99);
    st.w82 = (st.w99 ^ st.w82);
    st.w82 = (st.w82 & ~st.w108);
    st.w99 = (st.w102 & ~st.w122);
    st.w99 = (st.w99 & ~st.w56);
    st.w99 = (st.w36 | st.w99);
    st.w102 = (st.w102 & ~st.w122);
    st.w102 = (st.w94 ^ st.w102);
    st.w101 = (st.w102 ^ st.w101);
    st.w101 = (st.w36 | st.w101);
    st.w102 = (st.w44 ^ st.w132);
    // Only here is w0 reused as scratch. Its masked value from the top was last read when w71 was
    // formed, so that read has to stay before this line.
    st.w0 = (st.w122 | st.w102);
    st.w0 = (st.w94 ^ st.w0);
    st.w128 = (st.w56 & ~st.w0);
    st.w114 = (st.w102 ^ st.w114);
    st.w114 = (st.w56 | st.w114);
    st.w111 = (st.w44 & st.w132);
    st.w72 = (st.w111 ^ st.w72);
    st.w72 = (st.w36 | st.w72);
    st.w95 = (st.w111 & ~st.w122);
    st.w95 = (st.w94 ^ st.w95);
    st.w95 = (st.w36 | st.w95);
    st.w66 = (st.w122 | st.w111);
    st.w66 = (st.w111 ^ st.w66);
    st.w163 = (st.w66 ^ st.w163);
    st.w163 = (st.w36 | st.w163);
    st.w66 = (st.w111 & st.w56);
    st.w52 = (st.w122 | st.w111);
    st.w52 = (st.w102 ^ st.w52);
    st.w66 = (st.w52 ^ st.w66);
    st.w99 = (st.w66 ^ st.w99);
    st.w66 = (st.w132 & ~st.w111);
    st.w52 = (st.w122 | st.w66);
    st.w52 = (st.w56 & ~st.w52);
    st.w147 = (st.w122 | st.w66);
    st.w147 = (st.w94 ^ st.w147);
    st.w52 = (st.w147 ^ st.w52);
    st.w95 = (st.w52 ^ st.w95);
    st.w95 = (st.w95 & ~st.w108);
    st.w71 = (st.w66 ^ st.w71);
    st.w156 = (st.w71 ^ st.w156);
    st.w72 = (st.w156 ^ st.w72);
    st.w162 = (st.w72 ^ st.w162);
    // w23 is folded. With w61, w31 and w15 as operands and w7 and w39 as masks, it drives the
    // chains that fold into w32, w50 and w54.
    st.w23 = (st.w162 ^ st.w23);
    st.w162 = (st.w139 ^ st.w23);
    st.w72 = (st.w15 | st.w162);
    st.w156 = (st.w162 & st.w15);
    st.w156 = (st.w162 ^ st.w156);
    st.w156 = (st.w7 & ~st.w156);
    st.w162 = (st.w23 & ~st.w186);
    st.w162 = (st.w131 ^ st.w162);
    st.w68 = (st.w162 ^ st.w68);
    st.w68 = (st.w7 & ~st.w68);
    st.w66 = (st.w23 & st.w178);
    st.w66 = (st.w131 ^ st.w66);
    st.w66 = (st.w15 | st.w66);
    st.w52 = (st.w23 & ~st.w131);
    st.w52 = (st.w127 ^ st.w52);
    st.w72 = (st.w52 ^ st.w72);
    st.w72 = (st.w7 & ~st.w72);
    st.w52 = (st.w23 & st.w61);
    st.w66 = (st.w52 ^ st.w66);
    st.w72 = (st.w66 ^ st.w72);
    st.w72 = (st.w39 & st.w72);
    st.w66 = (st.w23 & ~st.w186);
    st.w66 = (st.w127 ^ st.w66);
    st.w180 = (st.w66 ^ st.w180);
    st.w68 = (st.w180 ^ st.w68);
    st.w68 = (st.w39 & st.w68);
    st.w180 = (st.w23 & st.w61);
    st.w180 = (st.w31 ^ st.w180);
    st.w140 = (st.w180 ^ st.w140);
    st.w140 = (st.w7 & st.w140);
    st.w180 = (st.w23 & ~st.w131);
    st.w180 = (st.w139 ^ st.w180);
    st.w140 = (st.w180 ^ st.w140);
    st.w140 = (st.w39 & ~st.w140);
    st.w178 = (st.w23 & ~st.w178);
    st.w178 = (st.w186 ^ st.w178);
    st.w58 = (st.w178 ^ st.w58);
    st.w178 = (st.w23 & st.w131);
    st.w178 = (st.w181 ^ st.w178);
    st.w184 = (st.w178 ^ st.w184);
    st.w184 = (st.w7 & st.w184);
    st.w83 = (st.w178 ^ st.w83);
    st.w81 = (st.w83 ^ st.w81);
    st.w140 = (st.w81 ^ st.w140);
    st.w140 = (st.w140 ^ st.w122);
    st.w81 = (st.w23 & st.w61);
    st.w81 = (st.w61 ^ st.w81);
    st.w81 = (st.w81 & st.w15);
    st.w81 = (st.w7 & ~st.w81);
    st.w81 = (st.w58 ^ st.w81);
    st.w58 = (st.w23 & ~st.w131);
    st.w58 = (st.w131 ^ st.w58);
    st.w183 = (st.w58 ^ st.w183);
    st.w183 = (st.w7 & st.w183);
    st.w183 = (st.w39 & ~st.w183);
    st.w183 = (st.w81 ^ st.w183);
    st.w32 = (st.w183 ^ st.w32);
    // Three words receive the same value, w32 & ~w159. Each is later combined with a different
    // word (w183 with w172, w81 under w24, w58 with w177), so they have to stay separate.
    st.w183 = (st.w32 & ~st.w159);
    st.w81 = (st.w32 & ~st.w159);
    st.w58 = (st.w32 & ~st.w159);
    st.w131 = (st.w159 | st.w32);
    st.w131 = (st.w32 ^ st.w131);
    st.w83 = (st.w159 | st.w32);
    st.w178 = (st.w23 & ~st.w61);
    st.w178 = (st.w139 ^ st.w178);
    st.w139 = (st.w178 ^ st.w15);
    st.w184 = (st.w139 ^ st.w184);
    st.w68 = (st.w184 ^ st.w68);
    st.w50 = (st.w68 ^ st.w50);
    // The freshly folded w50 and w4 give products such as w68, w139, w181, w186 and w180. Right
    // after the second w42 fold and in the closing group, these are combined with w42 and w26.
    st.w68 = (st.w4 | st.w50);
    st.w184 = (st.w50 & st.w4);
    st.w139 = (st.w50 ^ st.w4);
    st.w181 = (st.w4 & ~st.w50);
    st.w186 = (st.w4 & ~st.w181);
    st.w180 = (st.w50 & ~st.w4);
    st.w66 = (st.w4 | st.w180);
    st.w178 = (st.w15 | st.w178);
    st.w178 = (st.w162 ^ st.w178);
    st.w156 = (st.w178 ^ st.w156);
    st.w72 = (st.w156 ^ st.w72);
    st.w54 = (st.w72 ^ st.w54);
    // These are the last reads of the incoming w56. It is reused as scratch a few steps below, so
    // these lines must stay ahead of that reuse.
    st.w71 = (st.w56 | st.w71);
    st.w71 = (st.w0 ^ st.w71);
    st.w71 = (st.w71 & ~st.w36);
    st.w111 = (st.w56 | st.w111);
    st.w163 = (st.w111 ^ st.w163);
    st.w163 = (st.w108 | st.w163);
    st.w163 = (st.w99 ^ st.w163);
    // w117 is folded here. Earlier masks with w117 read its incoming value, and every step below
    // reads this one. With w134, w11 and w161 it builds the mask set used up to the fold into w76.
    st.w117 = (st.w163 ^ st.w117);
    st.w163 = (st.w117 & ~st.w134);
    st.w99 = (st.w163 & ~st.w11);
    st.w99 = (st.w117 ^ st.w99);
    st.w111 = (st.w161 | st.w99);
    st.w111 = (st.w117 ^ st.w111);
    st.w111 = (st.w41 | st.w111);
    st.w56 = (st.w163 & ~st.w161);
    st.w0 = (st.w163 & ~st.w161);
    st.w158 = (st.w117 & ~st.w158);
    st.w158 = (st.w1 ^ st.w158);
    st.w1 = (st.w129 & st.w158);
    st.w72 = (st.w117 | st.w67);
    st.w72 = (st.w72 & ~st.w129);
    st.w72 = (st.w158 ^ st.w72);
    st.w158 = (st.w134 & ~st.w117);
    st.w156 = (st.w158 & ~st.w11);
    st.w178 = (st.w156 & ~st.w161);
    st.w156 = (st.w161 | st.w156);
    st.w130 = (st.w117 | st.w130);
    st.w130 = (st.w64 ^ st.w130);
    st.w1 = (st.w130 ^ st.w1);
    st.w130 = (st.w134 | st.w117);
    st.w162 = (st.w11 | st.w130);
    st.w127 = (st.w161 | st.w130);
    st.w127 = (st.w130 ^ st.w127);
    st.w52 = (st.w130 & ~st.w11);
    st.w52 = (st.w134 ^ st.w52);
    st.w0 = (st.w52 ^ st.w0);
    st.w0 = (st.w41 | st.w0);
    st.w52 = (st.w130 & ~st.w11);
    st.w147 = (st.w130 & ~st.w11);
    st.w94 = (st.w130 & ~st.w117);
    st.w166 = (st.w11 | st.w94);
    st.w166 = (st.w163 ^ st.w166);
    st.w17 = (st.w130 & ~st.w11);
    st.w17 = (st.w161 | st.w17);
    st.w168 = (st.w117 & st.w168);
    st.w168 = (st.w129 & ~st.w168);
    st.w57 = (st.w134 & st.w117);
    st.w185 = (st.w57 & ~st.w11);
    st.w185 = (st.w117 ^ st.w185);
    st.w48 = (st.w161 | st.w185);
    st.w185 = (st.w185 & st.w161);
    st.w185 = (st.w117 ^ st.w185);
    st.w185 = (st.w41 | st.w185);
    st.w96 = (st.w117 & ~st.w57);
    st.w137 = (st.w11 | st.w96);
    st.w137 = (st.w130 ^ st.w137);
    st.w156 = (st.w137 ^ st.w156);
    st.w111 = (st.w156 ^ st.w111);
    st.w147 = (st.w96 ^ st.w147);
    st.w73 = (st.w147 ^ st.w73);
    st.w73 = (st.w73 & ~st.w41);
    st.w73 = (st.w127 ^ st.w73);
    st.w73 = (st.w112 & ~st.w73);
    st.w178 = (st.w57 ^ st.w178);
    st.w127 = (st.w57 & ~st.w11);
    st.w127 = (st.w158 ^ st.w127);
    st.w158 = (st.w11 | st.w117);
    st.w158 = (st.w130 ^ st.w158);
    st.w158 = (st.w161 & ~st.w158);
    st.w158 = (st.w117 ^ st.w158);
    st.w158 = (st.w158 & ~st.w41);
    st.w6 = (st.w6 & ~st.w117);
    st.w74 = (st.w117 & st.w74);
    st.w74 = (st.w98 ^ st.w74);
    st.w74 = (st.w129 & st.w74);
    st.w74 = (st.w176 ^ st.w74);
    st.w74 = (st.w161 | st.w74);
    st.w74 = (st.w1 ^ st.w74);
    // Second fold of w42. The next two steps and the closing group read this value, while
    // everything between the first and second folds read the first.
    st.w42 = (st.w74 ^ st.w42);
    st.w74 = (st.w42 & ~st.w186);
    st.w74 = (st.w50 ^ st.w74);
    st.w74 = (st.w124 | st.w74);
    st.w1 = (st.w42 & ~st.w180);
    st.w176 = (st.w134 ^ st.w117);
    st.w98 = (st.w176 & ~st.w11);
    st.w98 = (st.w57 ^ st.w98);
    st.w48 = (st.w98 ^ st.w48);
    st.w185 = (st.w48 ^ st.w185);
    st.w162 = (st.w176 ^ st.w162);
    st.w17 = (st.w162 ^ st.w17);
    st.w0 = (st.w17 ^ st.w0);
    st.w73 = (st.w0 ^ st.w73);
    st.w14 = (st.w73 ^ st.w14);
    // w14 is combined with the w187/w22 product set. Several of these results are not read again
    // in this method and simply remain in the state when it returns.
    st.w73 = (st.w14 & st.w187);
    st.w73 = (st.w187 ^ st.w73);
    st.w0 = (st.w78 ^ st.w14);
    st.w17 = (st.w14 & st.w187);
    st.w17 = (st.w22 ^ st.w17);
    st.w162 = (st.w14 & st.w141);
    st.w48 = (st.w14 & ~st.w187);
    st.w48 = (st.w187 ^ st.w48);
    st.w98 = (st.w14 & st.w22);
    st.w98 = (st.w141 ^ st.w98);
    st.w57 = (st.w14 & st.w182);
    st.w57 = (st.w3 ^ st.w57);
    st.w3 = (st.w14 & st.w3);
    st.w3 = (st.w104 ^ st.w3);
    st.w130 = (st.w14 & ~st.w27);
    st.w130 = (st.w141 ^ st.w130);
    st.w147 = (st.w14 & ~st.w187);
    st.w147 = (st.w22 ^ st.w147);
    st.w96 = (st.w14 & ~st.w187);
    st.w96 = (st.w182 ^ st.w96);
    st.w156 = (st.w14 & st.w27);
    st.w156 = (st.w27 ^ st.w156);
    st.w137 = (st.w14 & ~st.w78);
    st.w137 = (st.w104 ^ st.w137);
    st.w104 = (st.w14 & st.w187);
    st.w104 = (st.w182 ^ st.w104);
    st.w182 = (st.w176 & ~st.w11);
    st.w182 = (st.w163 ^ st.w182);
    st.w56 = (st.w182 ^ st.w56);
    st.w56 = (st.w56 & ~st.w41);
    st.w56 = (st.w112 & ~st.w56);
    st.w182 = (st.w161 | st.w176);
    st.w182 = (st.w99 ^ st.w182);
    st.w182 = (st.w182 & ~st.w41);
    st.w182 = (st.w178 ^ st.w182);
    st.w182 = (st.w112 & st.w182);
    st.w182 = (st.w111 ^ st.w182);
    st.w105 = (st.w182 ^ st.w105);
    st.w52 = (st.w176 ^ st.w52);
    st.w52 = (st.w161 | st.w52);
    st.w52 = (st.w166 ^ st.w52);
    st.w158 = (st.w52 ^ st.w158);
    st.w56 = (st.w158 ^ st.w56);
    st.w36 = (st.w56 ^ st.w36);
    st.w172 = (st.w172 & ~st.w117);
    st.w93 = (st.w117 & st.w93);
    st.w93 = (st.w129 & st.w93);
    st.w119 = (st.w117 & ~st.w119);
    st.w119 = (st.w177 ^ st.w119);
    st.w119 = (st.w129 & st.w119);
    st.w119 = (st.w6 ^ st.w119);
    st.w119 = (st.w161 | st.w119);
    st.w173 = (st.w117 & st.w173);
    st.w173 = (st.w97 ^ st.w173);
    st.w173 = (st.w129 & st.w173);
    st.w173 = (st.w172 ^ st.w173);
    st.w173 = (st.w161 | st.w173);
    st.w173 = (st.w72 ^ st.w173);
    st.w38 = (st.w173 ^ st.w38);
    st.w173 = (st.w161 | st.w117);
    st.w173 = (st.w127 ^ st.w173);
    st.w173 = (st.w41 | st.w173);
    st.w174 = (st.w117 & ~st.w174);
    st.w174 = (st.w60 ^ st.w174);
    st.w60 = (st.w11 | st.w117);
    st.w60 = (st.w161 | st.w60);
    st.w60 = (st.w94 ^ st.w60);
    st.w173 = (st.w60 ^ st.w173);
    st.w173 = (st.w112 & ~st.w173);
    st.w173 = (st.w185 ^ st.w173);
    st.w76 = (st.w173 ^ st.w76);
    // w76 and w32 are combined with w159 into another product set. w24, folded just below, then
    // selects among these products, with w86 as the outer mask.
    st.w173 = (st.w32 | st.w76);
    st.w185 = (st.w159 | st.w173);
    st.w173 = (st.w159 | st.w173);
    st.w173 = (st.w76 ^ st.w173);
    st.w60 = (st.w76 ^ st.w32);
    st.w94 = (st.w159 | st.w60);
    st.w127 = (st.w60 & ~st.w159);
    st.w72 = (st.w60 ^ st.w159);
    st.w172 = (st.w32 & ~st.w76);
    st.w97 = (st.w32 & ~st.w172);
    st.w97 = (st.w159 | st.w97);
    st.w97 = (st.w172 ^ st.w97);
    st.w183 = (st.w172 ^ st.w183);
    st.w127 = (st.w172 ^ st.w127);
    st.w6 = (st.w76 & st.w32);
    st.w6 = (st.w6 ^ st.w159);
    st.w177 = (st.w76 & ~st.w32);
    st.w56 = (st.w32 | st.w177);
    st.w94 = (st.w56 ^ st.w94);
    st.w56 = (st.w56 & ~st.w159);
    st.w56 = (st.w76 ^ st.w56);
    st.w158 = (st.w159 | st.w177);
    st.w158 = (st.w60 ^ st.w158);
    st.w60 = (st.w177 & ~st.w159);
    st.w58 = (st.w177 ^ st.w58);
    st.w171 = (st.w117 & ~st.w171);
    st.w171 = (st.w154 ^ st.w171);
    st.w171 = (st.w129 & ~st.w171);
    st.w171 = (st.w174 ^ st.w171);
    st.w119 = (st.w171 ^ st.w119);
    // w24 is folded only now, so the read of w24 near the top of the method saw its incoming
    // value. All steps from here on read the new one.
    st.w24 = (st.w119 ^ st.w24);
    st.w173 = (st.w173 & ~st.w24);
    st.w173 = (st.w72 ^ st.w173);
    st.w119 = (st.w131 & st.w24);
    st.w119 = (st.w83 ^ st.w119);
    st.w119 = (st.w86 & ~st.w119);
    st.w56 = (st.w24 | st.w56);
    st.w81 = (st.w24 & ~st.w81);
    st.w81 = (st.w94 ^ st.w81);
    st.w131 = (st.w131 & st.w24);
    st.w131 = (st.w185 ^ st.w131);
    st.w119 = (st.w131 ^ st.w119);
    st.w131 = (st.w172 & ~st.w24);
    st.w131 = (st.w172 ^ st.w131);
    st.w131 = (st.w86 & ~st.w131);
    st.w131 = (st.w81 ^ st.w131);
    st.w158 = (st.w24 & ~st.w158);
    st.w158 = (st.w72 ^ st.w158);
    st.w83 = (st.w24 & ~st.w83);
    st.w83 = (st.w127 ^ st.w83);
    st.w83 = (st.w86 & ~st.w83);
    st.w83 = (st.w56 ^ st.w83);
    st.w172 = (st.w24 & ~st.w172);
    st.w172 = (st.w76 ^ st.w172);
    st.w172 = (st.w86 & ~st.w172);
    st.w172 = (st.w173 ^ st.w172);
    st.w97 = (st.w97 ^ st.w24);
    st.w173 = (st.w24 & ~st.w6);
    st.w173 = (st.w76 ^ st.w173);
    st.w173 = (st.w173 & st.w86);
    st.w173 = (st.w97 ^ st.w173);
    st.w6 = (st.w24 | st.w6);
    st.w6 = (st.w72 ^ st.w6);
    st.w6 = (st.w86 & ~st.w6);
    st.w72 = (st.w32 | st.w24);
    st.w58 = (st.w58 & st.w24);
    st.w58 = (st.w183 ^ st.w58);
    st.w58 = (st.w86 & ~st.w58);
    st.w58 = (st.w158 ^ st.w58);
    st.w158 = (st.w24 & ~st.w32);
    st.w60 = (st.w60 & st.w24);
    st.w60 = (st.w32 ^ st.w60);
    st.w6 = (st.w60 ^ st.w6);
    st.w60 = (st.w24 & ~st.w32);
    st.w175 = (st.w117 & st.w175);
    st.w175 = (st.w136 ^ st.w175);
    st.w93 = (st.w175 ^ st.w93);
    st.w93 = (st.w93 & ~st.w161);
    st.w64 = (st.w117 & ~st.w64);
    st.w64 = (st.w167 ^ st.w64);
    st.w168 = (st.w64 ^ st.w168);
    st.w93 = (st.w168 ^ st.w93);
    // w93 absorbs w44 as it stood after its fold, and the next step reads that same w44. Both
    // steps have to come before w44 is reused as scratch in the w115 chain.
    st.w93 = (st.w93 ^ st.w44);
    // w122 is written only here, after its incoming value has masked every earlier chain. Its new
    // value feeds w114 and, through that, w115.
    st.w122 = (st.w44 & ~st.w122);
    st.w122 = (st.w102 ^ st.w122);
    st.w114 = (st.w122 ^ st.w114);
    st.w71 = (st.w114 ^ st.w71);
    st.w95 = (st.w71 ^ st.w95);
    // w115 is folded. With w9, w134 and w63 it forms products that, under the w89 and w112 masks,
    // are folded into w30, w40, w12 and w26.
    st.w115 = (st.w95 ^ st.w115);
    st.w95 = (st.w9 & ~st.w115);
    st.w71 = (st.w134 & st.w95);
    st.w114 = (st.w115 & st.w9);
    st.w102 = (st.w134 & st.w114);
    st.w102 = (st.w95 ^ st.w102);
    st.w102 = (st.w63 | st.w102);
    st.w95 = (st.w9 | st.w115);
    st.w95 = (st.w134 & ~st.w95);
    st.w95 = (st.w95 & st.w63);
    st.w95 = (st.w100 ^ st.w95);
    st.w100 = (st.w115 & ~st.w9);
    st.w44 = (st.w134 & st.w100);
    st.w44 = (st.w100 ^ st.w44);
    st.w44 = (st.w44 & st.w63);
    st.w71 = (st.w100 ^ st.w71);
    st.w168 = (st.w63 | st.w71);
    st.w71 = (st.w71 & st.w63);
    st.w100 = (st.w9 | st.w100);
    st.w64 = (st.w134 & st.w100);
    st.w64 = (st.w114 ^ st.w64);
    st.w71 = (st.w64 ^ st.w71);
    st.w100 = (st.w100 ^ st.w134);
    st.w100 = (st.w63 & st.w100);
    st.w100 = (st.w142 ^ st.w100);
    st.w100 = (st.w89 & ~st.w100);
    st.w142 = (st.w115 & ~st.w63);
    st.w142 = (st.w148 ^ st.w142);
    st.w142 = (st.w89 & ~st.w142);
    st.w142 = (st.w71 ^ st.w142);
    st.w142 = (st.w142 & ~st.w112);
    st.w71 = (st.w115 ^ st.w9);
    st.w144 = (st.w71 ^ st.w144);
    st.w144 = (st.w89 & st.w144);
    st.w144 = (st.w95 ^ st.w144);
    st.w95 = (st.w134 & ~st.w71);
    st.w95 = (st.w9 ^ st.w95);
    // w148 and w95 both receive w63 | w95, computed from the same old w95, so w148 has to be
    // written first.
    st.w148 = (st.w63 | st.w95);
    st.w95 = (st.w63 | st.w95);
    st.w64 = (st.w134 & ~st.w71);
    st.w64 = (st.w115 ^ st.w64);
    st.w95 = (st.w64 ^ st.w95);
    st.w95 = (st.w89 & ~st.w95);
    st.w95 = (st.w168 ^ st.w95);
    st.w95 = (st.w95 & ~st.w112);
    st.w168 = (st.w134 & ~st.w71);
    st.w168 = (st.w63 | st.w168);
    st.w114 = (st.w134 & ~st.w115);
    st.w114 = (st.w71 ^ st.w114);
    st.w114 = (st.w114 ^ st.w63);
    st.w138 = (st.w115 ^ st.w138);
    st.w102 = (st.w138 ^ st.w102);
    st.w19 = (st.w102 ^ st.w19);
    st.w95 = (st.w19 ^ st.w95);
    st.w30 = (st.w95 ^ st.w30);
    st.w17 = (st.w17 & ~st.w30);
    st.w95 = (st.w89 & st.w138);
    st.w95 = (st.w114 ^ st.w95);
    st.w142 = (st.w95 ^ st.w142);
    st.w40 = (st.w142 ^ st.w40);
    // The new w40, w24 and w32 give a product set held in w142, w95, w114, w167, w175 and others.
    // These results are left in the state after the round.
    st.w142 = (st.w40 ^ st.w24);
    st.w95 = (st.w32 | st.w40);
    st.w95 = (st.w142 ^ st.w95);
    st.w114 = (st.w40 & ~st.w24);
    st.w19 = (st.w114 & ~st.w32);
    st.w102 = (st.w114 & ~st.w32);
    st.w167 = (st.w24 | st.w114);
    st.w175 = (st.w167 & ~st.w32);
    st.w136 = (st.w167 & ~st.w32);
    st.w136 = (st.w24 ^ st.w136);
    st.w60 = (st.w114 ^ st.w60);
    st.w183 = (st.w114 & ~st.w32);
    st.w183 = (st.w24 ^ st.w183);
    st.w97 = (st.w40 | st.w24);
    st.w72 = (st.w97 ^ st.w72);
    st.w97 = (st.w40 & ~st.w32);
    st.w56 = (st.w24 & ~st.w40);
    st.w102 = (st.w56 ^ st.w102);
    st.w127 = (st.w24 & ~st.w56);
    st.w175 = (st.w127 ^ st.w175);
    st.w81 = (st.w32 | st.w127);
    st.w81 = (st.w56 ^ st.w81);
    st.w185 = (st.w56 & ~st.w32);
    st.w185 = (st.w167 ^ st.w185);
    st.w167 = (st.w56 ^ st.w32);
    st.w94 = (st.w40 & ~st.w32);
    st.w94 = (st.w40 ^ st.w94);
    st.w171 = (st.w40 & st.w24);
    st.w171 = (st.w171 & ~st.w32);
    st.w171 = (st.w127 ^ st.w171);
    st.w148 = (st.w138 ^ st.w148);
    st.w148 = (st.w89 & st.w148);
    st.w168 = (st.w138 ^ st.w168);
    st.w148 = (st.w168 ^ st.w148);
    st.w148 = (st.w148 | st.w112);
    st.w148 = (st.w144 ^ st.w148);
    st.w12 = (st.w148 ^ st.w12);
    st.w148 = (st.w134 & st.w115);
    st.w148 = (st.w71 ^ st.w148);
    st.w71 = (st.w63 & st.w148);
    st.w71 = (st.w138 ^ st.w71);
    st.w100 = (st.w71 ^ st.w100);
    st.w148 = (st.w63 & ~st.w148);
    st.w148 = (st.w64 ^ st.w148);
    st.w148 = (st.w89 & st.w148);
    st.w148 = (st.w44 ^ st.w148);
    st.w148 = (st.w112 | st.w148);
    st.w148 = (st.w100 ^ st.w148);
    // w26 is the last mask word to be folded. The closing group combines it with w4, w50, the
    // second w42 and the w4/w50 products, and folds the outcome into w1 and then w74.
    st.w26 = (st.w148 ^ st.w26);
    st.w148 = (st.w26 & st.w4);
    st.w148 = (st.w4 ^ st.w148);
    st.w148 = (st.w42 & ~st.w148);
    st.w100 = (st.w26 & st.w180);
    st.w100 = (st.w4 ^ st.w100);
    st.w44 = (st.w42 & ~st.w100);
    st.w100 = (st.w42 & ~st.w100);
    st.w64 = (st.w4 ^ st.w26);
    st.w64 = (st.w42 & ~st.w64);
    st.w71 = (st.w26 & st.w139);
    st.w71 = (st.w139 ^ st.w71);
    st.w138 = (st.w42 & ~st.w26);
    st.w144 = (st.w26 & st.w4);
    st.w144 = (st.w186 ^ st.w144);
    st.w144 = (st.w42 & ~st.w144);
    st.w168 = (st.w26 & ~st.w180);
    st.w168 = (st.w181 ^ st.w168);
    st.w138 = (st.w168 ^ st.w138);
    st.w148 = (st.w168 ^ st.w148);
    st.w148 = (st.w148 & ~st.w124);
    st.w168 = (st.w26 & ~st.w4);
    st.w168 = (st.w181 ^ st.w168);
    st.w168 = (st.w42 & st.w168);
    st.w127 = (st.w26 & st.w181);
    st.w127 = (st.w181 ^ st.w127);
    st.w174 = (st.w26 & ~st.w181);
    st.w174 = (st.w50 ^ st.w174);
    st.w64 = (st.w174 ^ st.w64);
    st.w64 = (st.w64 & ~st.w124);
    // w68 still holds w4 | w50 from earlier, since nothing has rewritten it. So w26 & ~w68 is 1
    // only in lanes where w26 is 1 and both w4 and w50 are 0.
    st.w68 = (st.w26 & ~st.w68);
    st.w68 = (st.w68 & ~st.w42);
    st.w68 = (st.w124 | st.w68);
    st.w68 = (st.w138 ^ st.w68);
    st.w138 = (st.w26 & st.w50);
    st.w138 = (st.w186 ^ st.w138);
    st.w138 = (st.w42 & ~st.w138);
    // Here w174 is rebuilt from w26 & w4 masked by w42, then XORed with w71 (w139 with the w26
    // lanes cleared) and cleared wherever the folded w124 is 1.
    st.w174 = (st.w26 & st.w4);
    st.w174 = (st.w42 & ~st.w174);
    st.w174 = (st.w71 ^ st.w174);
    st.w174 = (st.w174 & ~st.w124);
    st.w177 = (st.w26 & ~st.w181);
    st.w177 = (st.w4 ^ st.w177);
    // w1 has held w42 & ~w180 since just after the second w42 fold. XOR with w177 brings it up to
    // date, and w74 reads it only after this step.
    st.w1 = (st.w177 ^ st.w1);
    // w74 already holds w124 | (w50 ^ (w42 & ~w186)), using the folded w124 and the second w42.
    // This last XOR is the final write of the round.
    st.w74 = (st.w1 ^ st.w74);
  }
}
