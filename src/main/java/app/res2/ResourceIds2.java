/*
 * Holds int constants for other code to read, with no methods and no state beyond public static
 * final fields. The first block holds literal values, each under a field whose name spells that
 * same number. The second block holds view ids and string ids copied one for one from the R class,
 * under the names R uses. Callers read the fields by name, and nothing here depends on the order
 * in which they are declared.
 */
package app.res2;

/**
 * Declared final, so no subclass can add members or hide these names. Every member is static, so
 * callers go through the class name and never need an instance.
 */
public final class ResourceIds2 {
  /**
   * Each field in these blocks is an int literal whose name is the same decimal digits as its
   * value, so resourceId2131820650 holds 2131820650. Changing a value without renaming the field
   * breaks that match, and any reader who finds a field by its number would then get a different
   * value.
   */
  public static final int resourceId2131820650 = 2131820650;
  /**
   * A literal initializer makes this a compile-time constant, so javac copies the number into
   * every class that reads it. A changed value reaches those callers only after they are
   * recompiled.
   */
  public static final int resourceId2131820802 = 2131820802;
  public static final int resourceId2131821026 = 2131821026;
  public static final int resourceId2131821226 = 2131821226;
  public static final int resourceId2131821444 = 2131821444;
  public static final int resourceId2131821601 = 2131821601;
  public static final int resourceId2131821780 = 2131821780;
  public static final int resourceId2131821951 = 2131821951;

  /**
   * Blank lines only split the declarations into visual blocks of about eight fields. Java gives
   * the grouping no meaning, and each field stands alone.
   */
  public static final int resourceId2131820651 = 2131820651;
  public static final int resourceId2131820803 = 2131820803;
  public static final int resourceId2131821027 = 2131821027;
  public static final int resourceId2131821227 = 2131821227;
  public static final int resourceId2131821446 = 2131821446;
  public static final int resourceId2131821605 = 2131821605;
  public static final int resourceId2131821782 = 2131821782;
  public static final int resourceId2131821953 = 2131821953;

  /**
   * Values are not unique to one block and are not sorted across the file. 2131820671 here is
   * smaller than 2131821951 at the end of the first block, so look a field up by name, not by
   * position.
   */
  public static final int resourceId2131820671 = 2131820671;
  public static final int resourceId2131820810 = 2131820810;
  public static final int resourceId2131821028 = 2131821028;
  public static final int resourceId2131821234 = 2131821234;
  public static final int resourceId2131821447 = 2131821447;
  public static final int resourceId2131821606 = 2131821606;
  public static final int resourceId2131821784 = 2131821784;
  public static final int resourceId2131821954 = 2131821954;

  /**
   * No two names here are equal, since Java rejects a duplicate field in one class. Adding a value
   * that is already declared fails to compile rather than silently creating a second copy.
   */
  public static final int resourceId2131820674 = 2131820674;
  public static final int resourceId2131820813 = 2131820813;
  public static final int resourceId2131821029 = 2131821029;
  public static final int resourceId2131821235 = 2131821235;
  public static final int resourceId2131821455 = 2131821455;
  public static final int resourceId2131821607 = 2131821607;
  public static final int resourceId2131821791 = 2131821791;
  public static final int resourceId2131821955 = 2131821955;

  public static final int resourceId2131820679 = 2131820679;
  public static final int resourceId2131820815 = 2131820815;
  public static final int resourceId2131821033 = 2131821033;
  public static final int resourceId2131821236 = 2131821236;
  public static final int resourceId2131821458 = 2131821458;
  public static final int resourceId2131821608 = 2131821608;
  public static final int resourceId2131821797 = 2131821797;
  public static final int resourceId2131821956 = 2131821956;

  public static final int resourceId2131820680 = 2131820680;
  public static final int resourceId2131820816 = 2131820816;
  public static final int resourceId2131821034 = 2131821034;
  public static final int resourceId2131821237 = 2131821237;
  public static final int resourceId2131821460 = 2131821460;
  public static final int resourceId2131821611 = 2131821611;
  public static final int resourceId2131821798 = 2131821798;
  public static final int resourceId2131821958 = 2131821958;

  public static final int resourceId2131820681 = 2131820681;
  public static final int resourceId2131820819 = 2131820819;
  public static final int resourceId2131821044 = 2131821044;
  public static final int resourceId2131821240 = 2131821240;
  public static final int resourceId2131821461 = 2131821461;
  public static final int resourceId2131821612 = 2131821612;
  public static final int resourceId2131821799 = 2131821799;
  public static final int resourceId2131821959 = 2131821959;

  public static final int resourceId2131820682 = 2131820682;
  public static final int resourceId2131820820 = 2131820820;
  public static final int resourceId2131821045 = 2131821045;
  public static final int resourceId2131821241 = 2131821241;
  public static final int resourceId2131821462 = 2131821462;
  public static final int resourceId2131821613 = 2131821613;
  public static final int resourceId2131821800 = 2131821800;
  public static final int resourceId2131821960 = 2131821960;

  public static final int resourceId2131820683 = 2131820683;
  public static final int resourceId2131820822 = 2131820822;
  public static final int resourceId2131821046 = 2131821046;
  public static final int resourceId2131821246 = 2131821246;
  public static final int resourceId2131821466 = 2131821466;
  public static final int resourceId2131821616 = 2131821616;
  public static final int resourceId2131821801 = 2131821801;
  public static final int resourceId2131821977 = 2131821977;

  public static final int resourceId2131820684 = 2131820684;
  public static final int resourceId2131820831 = 2131820831;
  public static final int resourceId2131821050 = 2131821050;
  public static final int resourceId2131821255 = 2131821255;
  public static final int resourceId2131821467 = 2131821467;
  public static final int resourceId2131821619 = 2131821619;
  public static final int resourceId2131821802 = 2131821802;
  public static final int resourceId2131821978 = 2131821978;

  public static final int resourceId2131820685 = 2131820685;
  public static final int resourceId2131820832 = 2131820832;
  public static final int resourceId2131821053 = 2131821053;
  public static final int resourceId2131821256 = 2131821256;
  public static final int resourceId2131821468 = 2131821468;
  public static final int resourceId2131821620 = 2131821620;
  public static final int resourceId2131821803 = 2131821803;
  public static final int resourceId2131821979 = 2131821979;

  public static final int resourceId2131820686 = 2131820686;
  public static final int resourceId2131820833 = 2131820833;
  public static final int resourceId2131821055 = 2131821055;
  public static final int resourceId2131821257 = 2131821257;
  public static final int resourceId2131821469 = 2131821469;
  public static final int resourceId2131821625 = 2131821625;
  public static final int resourceId2131821804 = 2131821804;
  public static final int resourceId2131821980 = 2131821980;

  public static final int resourceId2131820687 = 2131820687;
  public static final int resourceId2131820834 = 2131820834;
  public static final int resourceId2131821056 = 2131821056;
  public static final int resourceId2131821258 = 2131821258;
  public static final int resourceId2131821470 = 2131821470;
  public static final int resourceId2131821626 = 2131821626;
  public static final int resourceId2131821805 = 2131821805;
  public static final int resourceId2131821981 = 2131821981;

  public static final int resourceId2131820688 = 2131820688;
  public static final int resourceId2131820840 = 2131820840;
  public static final int resourceId2131821060 = 2131821060;
  public static final int resourceId2131821259 = 2131821259;
  public static final int resourceId2131821472 = 2131821472;
  public static final int resourceId2131821627 = 2131821627;
  public static final int resourceId2131821806 = 2131821806;
  public static final int resourceId2131821997 = 2131821997;

  public static final int resourceId2131820689 = 2131820689;
  public static final int resourceId2131820841 = 2131820841;
  public static final int resourceId2131821080 = 2131821080;
  public static final int resourceId2131821260 = 2131821260;
  public static final int resourceId2131821473 = 2131821473;
  public static final int resourceId2131821628 = 2131821628;
  public static final int resourceId2131821820 = 2131821820;
  public static final int resourceId2131821998 = 2131821998;

  public static final int resourceId2131820691 = 2131820691;
  public static final int resourceId2131820843 = 2131820843;
  public static final int resourceId2131821083 = 2131821083;
  public static final int resourceId2131821261 = 2131821261;
  public static final int resourceId2131821474 = 2131821474;
  public static final int resourceId2131821629 = 2131821629;
  public static final int resourceId2131821821 = 2131821821;
  public static final int resourceId2131821999 = 2131821999;

  public static final int resourceId2131820692 = 2131820692;
  public static final int resourceId2131820846 = 2131820846;
  public static final int resourceId2131821094 = 2131821094;
  public static final int resourceId2131821277 = 2131821277;
  public static final int resourceId2131821477 = 2131821477;
  public static final int resourceId2131821639 = 2131821639;
  public static final int resourceId2131821831 = 2131821831;
  public static final int resourceId2131822000 = 2131822000;

  public static final int resourceId2131820693 = 2131820693;
  public static final int resourceId2131820847 = 2131820847;
  public static final int resourceId2131821095 = 2131821095;
  public static final int resourceId2131821280 = 2131821280;
  public static final int resourceId2131821478 = 2131821478;
  public static final int resourceId2131821641 = 2131821641;
  public static final int resourceId2131821832 = 2131821832;
  public static final int resourceId2131822001 = 2131822001;

  public static final int resourceId2131820694 = 2131820694;
  public static final int resourceId2131820850 = 2131820850;
  public static final int resourceId2131821100 = 2131821100;
  public static final int resourceId2131821281 = 2131821281;
  public static final int resourceId2131821479 = 2131821479;
  public static final int resourceId2131821642 = 2131821642;
  public static final int resourceId2131821844 = 2131821844;
  public static final int resourceId2131822002 = 2131822002;

  public static final int resourceId2131820696 = 2131820696;
  public static final int resourceId2131820854 = 2131820854;
  public static final int resourceId2131821101 = 2131821101;
  public static final int resourceId2131821283 = 2131821283;
  public static final int resourceId2131821481 = 2131821481;
  public static final int resourceId2131821643 = 2131821643;
  public static final int resourceId2131821845 = 2131821845;
  public static final int resourceId2131822003 = 2131822003;

  public static final int resourceId2131820697 = 2131820697;
  public static final int resourceId2131820858 = 2131820858;
  public static final int resourceId2131821102 = 2131821102;
  public static final int resourceId2131821284 = 2131821284;
  public static final int resourceId2131821483 = 2131821483;
  public static final int resourceId2131821644 = 2131821644;
  public static final int resourceId2131821856 = 2131821856;
  public static final int resourceId2131822004 = 2131822004;

  public static final int resourceId2131820698 = 2131820698;
  public static final int resourceId2131820871 = 2131820871;
  public static final int resourceId2131821114 = 2131821114;
  public static final int resourceId2131821291 = 2131821291;
  public static final int resourceId2131821484 = 2131821484;
  public static final int resourceId2131821646 = 2131821646;
  public static final int resourceId2131821865 = 2131821865;
  public static final int resourceId2131822005 = 2131822005;

  public static final int resourceId2131820701 = 2131820701;
  public static final int resourceId2131820874 = 2131820874;
  public static final int resourceId2131821116 = 2131821116;
  public static final int resourceId2131821298 = 2131821298;
  public static final int resourceId2131821488 = 2131821488;
  public static final int resourceId2131821650 = 2131821650;
  public static final int resourceId2131821866 = 2131821866;
  public static final int resourceId2131822008 = 2131822008;

  public static final int resourceId2131820702 = 2131820702;
  public static final int resourceId2131820875 = 2131820875;
  public static final int resourceId2131821127 = 2131821127;
  public static final int resourceId2131821301 = 2131821301;
  public static final int resourceId2131821496 = 2131821496;
  public static final int resourceId2131821657 = 2131821657;
  public static final int resourceId2131821868 = 2131821868;
  public static final int resourceId2131822009 = 2131822009;

  public static final int resourceId2131820703 = 2131820703;
  public static final int resourceId2131820876 = 2131820876;
  public static final int resourceId2131821134 = 2131821134;
  public static final int resourceId2131821314 = 2131821314;
  public static final int resourceId2131821497 = 2131821497;
  public static final int resourceId2131821665 = 2131821665;
  public static final int resourceId2131821869 = 2131821869;
  public static final int resourceId2131822010 = 2131822010;

  public static final int resourceId2131820704 = 2131820704;
  public static final int resourceId2131820884 = 2131820884;
  public static final int resourceId2131821135 = 2131821135;
  public static final int resourceId2131821321 = 2131821321;
  public static final int resourceId2131821498 = 2131821498;
  public static final int resourceId2131821672 = 2131821672;
  public static final int resourceId2131821870 = 2131821870;
  public static final int resourceId2131822011 = 2131822011;

  /**
   * This block opens with 2131820544, below every value declared above it. It holds nine fields
   * where most blocks hold eight, which makes no difference, because no code here counts or
   * indexes the fields.
   */
  public static final int resourceId2131820544 = 2131820544;
  public static final int resourceId2131820707 = 2131820707;
  public static final int resourceId2131820885 = 2131820885;
  public static final int resourceId2131821141 = 2131821141;
  public static final int resourceId2131821322 = 2131821322;
  public static final int resourceId2131821502 = 2131821502;
  public static final int resourceId2131821673 = 2131821673;
  public static final int resourceId2131821871 = 2131821871;
  public static final int resourceId2131822012 = 2131822012;

  public static final int resourceId2131820547 = 2131820547;
  public static final int resourceId2131820708 = 2131820708;
  public static final int resourceId2131820888 = 2131820888;
  public static final int resourceId2131821144 = 2131821144;
  public static final int resourceId2131821331 = 2131821331;
  public static final int resourceId2131821503 = 2131821503;
  public static final int resourceId2131821674 = 2131821674;
  public static final int resourceId2131821872 = 2131821872;
  public static final int resourceId2131822013 = 2131822013;

  public static final int resourceId2131820548 = 2131820548;
  public static final int resourceId2131820716 = 2131820716;
  public static final int resourceId2131820890 = 2131820890;
  public static final int resourceId2131821146 = 2131821146;
  public static final int resourceId2131821332 = 2131821332;
  public static final int resourceId2131821504 = 2131821504;
  public static final int resourceId2131821675 = 2131821675;
  public static final int resourceId2131821873 = 2131821873;
  public static final int resourceId2131822015 = 2131822015;

  public static final int resourceId2131820585 = 2131820585;
  public static final int resourceId2131820722 = 2131820722;
  public static final int resourceId2131820892 = 2131820892;
  public static final int resourceId2131821152 = 2131821152;
  public static final int resourceId2131821337 = 2131821337;
  public static final int resourceId2131821520 = 2131821520;
  public static final int resourceId2131821677 = 2131821677;
  public static final int resourceId2131821878 = 2131821878;
  public static final int resourceId2131822026 = 2131822026;

  public static final int resourceId2131820586 = 2131820586;
  public static final int resourceId2131820732 = 2131820732;
  public static final int resourceId2131820898 = 2131820898;
  public static final int resourceId2131821161 = 2131821161;
  public static final int resourceId2131821339 = 2131821339;
  public static final int resourceId2131821521 = 2131821521;
  public static final int resourceId2131821679 = 2131821679;
  public static final int resourceId2131821883 = 2131821883;
  /**
   * No blank line separates this field from the previous one, so two blocks run together. This
   * changes nothing, because each declaration is independent of its neighbours.
   */
  public static final int resourceId2131820588 = 2131820588;
  public static final int resourceId2131820733 = 2131820733;
  public static final int resourceId2131820899 = 2131820899;
  public static final int resourceId2131821162 = 2131821162;
  public static final int resourceId2131821340 = 2131821340;
  public static final int resourceId2131821524 = 2131821524;
  public static final int resourceId2131821683 = 2131821683;
  public static final int resourceId2131821885 = 2131821885;

  public static final int resourceId2131820591 = 2131820591;
  public static final int resourceId2131820741 = 2131820741;
  public static final int resourceId2131820901 = 2131820901;
  public static final int resourceId2131821165 = 2131821165;
  public static final int resourceId2131821341 = 2131821341;
  public static final int resourceId2131821525 = 2131821525;
  public static final int resourceId2131821686 = 2131821686;
  public static final int resourceId2131821887 = 2131821887;

  public static final int resourceId2131820593 = 2131820593;
  public static final int resourceId2131820749 = 2131820749;
  public static final int resourceId2131820902 = 2131820902;
  public static final int resourceId2131821167 = 2131821167;
  public static final int resourceId2131821348 = 2131821348;
  public static final int resourceId2131821526 = 2131821526;
  public static final int resourceId2131821691 = 2131821691;
  public static final int resourceId2131821889 = 2131821889;

  public static final int resourceId2131820595 = 2131820595;
  public static final int resourceId2131820751 = 2131820751;
  public static final int resourceId2131820912 = 2131820912;
  public static final int resourceId2131821168 = 2131821168;
  public static final int resourceId2131821355 = 2131821355;
  public static final int resourceId2131821527 = 2131821527;
  public static final int resourceId2131821695 = 2131821695;
  public static final int resourceId2131821895 = 2131821895;

  public static final int resourceId2131820597 = 2131820597;
  public static final int resourceId2131820752 = 2131820752;
  public static final int resourceId2131820913 = 2131820913;
  public static final int resourceId2131821171 = 2131821171;
  public static final int resourceId2131821356 = 2131821356;
  public static final int resourceId2131821538 = 2131821538;
  public static final int resourceId2131821699 = 2131821699;
  public static final int resourceId2131821896 = 2131821896;

  public static final int resourceId2131820599 = 2131820599;
  public static final int resourceId2131820753 = 2131820753;
  public static final int resourceId2131820914 = 2131820914;
  public static final int resourceId2131821174 = 2131821174;
  public static final int resourceId2131821357 = 2131821357;
  public static final int resourceId2131821539 = 2131821539;
  public static final int resourceId2131821700 = 2131821700;
  public static final int resourceId2131821900 = 2131821900;

  public static final int resourceId2131820600 = 2131820600;
  public static final int resourceId2131820754 = 2131820754;
  public static final int resourceId2131820915 = 2131820915;
  public static final int resourceId2131821176 = 2131821176;
  public static final int resourceId2131821358 = 2131821358;
  public static final int resourceId2131821542 = 2131821542;
  public static final int resourceId2131821708 = 2131821708;
  public static final int resourceId2131821902 = 2131821902;

  public static final int resourceId2131820601 = 2131820601;
  public static final int resourceId2131820755 = 2131820755;
  public static final int resourceId2131820919 = 2131820919;
  public static final int resourceId2131821178 = 2131821178;
  public static final int resourceId2131821359 = 2131821359;
  public static final int resourceId2131821547 = 2131821547;
  public static final int resourceId2131821722 = 2131821722;
  public static final int resourceId2131821903 = 2131821903;

  public static final int resourceId2131820605 = 2131820605;
  public static final int resourceId2131820757 = 2131820757;
  public static final int resourceId2131820922 = 2131820922;
  public static final int resourceId2131821180 = 2131821180;
  public static final int resourceId2131821361 = 2131821361;
  public static final int resourceId2131821548 = 2131821548;
  public static final int resourceId2131821723 = 2131821723;
  public static final int resourceId2131821909 = 2131821909;

  /**
   * As in every block above, the name and the literal must be edited together. For example,
   * resourceId2131820610 must keep holding 2131820610.
   */
  public static final int resourceId2131820610 = 2131820610;
  public static final int resourceId2131820766 = 2131820766;
  public static final int resourceId2131820928 = 2131820928;
  public static final int resourceId2131821184 = 2131821184;
  public static final int resourceId2131821363 = 2131821363;
  public static final int resourceId2131821550 = 2131821550;
  public static final int resourceId2131821724 = 2131821724;
  public static final int resourceId2131821913 = 2131821913;

  public static final int resourceId2131820611 = 2131820611;
  public static final int resourceId2131820770 = 2131820770;
  public static final int resourceId2131820931 = 2131820931;
  public static final int resourceId2131821193 = 2131821193;
  public static final int resourceId2131821369 = 2131821369;
  public static final int resourceId2131821553 = 2131821553;
  public static final int resourceId2131821729 = 2131821729;
  public static final int resourceId2131821916 = 2131821916;

  public static final int resourceId2131820613 = 2131820613;
  public static final int resourceId2131820771 = 2131820771;
  public static final int resourceId2131820932 = 2131820932;
  public static final int resourceId2131821203 = 2131821203;
  public static final int resourceId2131821405 = 2131821405;
  public static final int resourceId2131821556 = 2131821556;
  public static final int resourceId2131821731 = 2131821731;
  public static final int resourceId2131821919 = 2131821919;

  public static final int resourceId2131820634 = 2131820634;
  public static final int resourceId2131820779 = 2131820779;
  public static final int resourceId2131820934 = 2131820934;
  public static final int resourceId2131821205 = 2131821205;
  public static final int resourceId2131821409 = 2131821409;
  public static final int resourceId2131821557 = 2131821557;
  public static final int resourceId2131821732 = 2131821732;
  public static final int resourceId2131821921 = 2131821921;

  public static final int resourceId2131820635 = 2131820635;
  public static final int resourceId2131820780 = 2131820780;
  public static final int resourceId2131821006 = 2131821006;
  public static final int resourceId2131821208 = 2131821208;
  public static final int resourceId2131821420 = 2131821420;
  public static final int resourceId2131821570 = 2131821570;
  public static final int resourceId2131821738 = 2131821738;
  public static final int resourceId2131821929 = 2131821929;

  public static final int resourceId2131820636 = 2131820636;
  public static final int resourceId2131820782 = 2131820782;
  public static final int resourceId2131821007 = 2131821007;
  public static final int resourceId2131821209 = 2131821209;
  public static final int resourceId2131821432 = 2131821432;
  public static final int resourceId2131821571 = 2131821571;
  public static final int resourceId2131821739 = 2131821739;
  public static final int resourceId2131821930 = 2131821930;

  public static final int resourceId2131820638 = 2131820638;
  public static final int resourceId2131820783 = 2131820783;
  public static final int resourceId2131821008 = 2131821008;
  public static final int resourceId2131821211 = 2131821211;
  public static final int resourceId2131821434 = 2131821434;
  public static final int resourceId2131821572 = 2131821572;
  public static final int resourceId2131821745 = 2131821745;
  public static final int resourceId2131821931 = 2131821931;

  public static final int resourceId2131820641 = 2131820641;
  public static final int resourceId2131820784 = 2131820784;
  public static final int resourceId2131821009 = 2131821009;
  public static final int resourceId2131821213 = 2131821213;
  public static final int resourceId2131821437 = 2131821437;
  public static final int resourceId2131821573 = 2131821573;
  public static final int resourceId2131821746 = 2131821746;
  public static final int resourceId2131821934 = 2131821934;

  public static final int resourceId2131820644 = 2131820644;
  public static final int resourceId2131820785 = 2131820785;
  public static final int resourceId2131821010 = 2131821010;
  public static final int resourceId2131821221 = 2131821221;
  public static final int resourceId2131821438 = 2131821438;
  public static final int resourceId2131821580 = 2131821580;
  public static final int resourceId2131821748 = 2131821748;
  public static final int resourceId2131821935 = 2131821935;

  public static final int resourceId2131820647 = 2131820647;
  public static final int resourceId2131820787 = 2131820787;
  public static final int resourceId2131821014 = 2131821014;
  public static final int resourceId2131821222 = 2131821222;
  public static final int resourceId2131821441 = 2131821441;
  public static final int resourceId2131821585 = 2131821585;
  public static final int resourceId2131821752 = 2131821752;
  public static final int resourceId2131821941 = 2131821941;

  public static final int resourceId2131820648 = 2131820648;
  public static final int resourceId2131820799 = 2131820799;
  public static final int resourceId2131821015 = 2131821015;
  public static final int resourceId2131821223 = 2131821223;
  public static final int resourceId2131821442 = 2131821442;
  public static final int resourceId2131821586 = 2131821586;
  public static final int resourceId2131821758 = 2131821758;
  public static final int resourceId2131821946 = 2131821946;

  public static final int resourceId2131820649 = 2131820649;
  public static final int resourceId2131820800 = 2131820800;
  public static final int resourceId2131821025 = 2131821025;
  public static final int resourceId2131821225 = 2131821225;
  public static final int resourceId2131821443 = 2131821443;
  public static final int resourceId2131821595 = 2131821595;
  public static final int resourceId2131821765 = 2131821765;
  /**
   * This is the last literal field. Everything after it takes its value from R instead of from a
   * number written here.
   */
  public static final int resourceId2131821950 = 2131821950;

    // named ids that code reads, valued from the generated R
    public static final int ic_head_iv = R.id.ic_head_iv;
    /**
     * These fields copy R.id entries under identical names. R is used without an import or package
     * prefix, so Java resolves it to a class named R in package app.res2. If an entry is renamed
     * or removed there, this file stops compiling instead of holding a wrong id.
     */
    public static final int ic_name_tv = R.id.ic_name_tv;
    public static final int iv_background = R.id.iv_background;
    public static final int layout_chat_group_info = R.id.layout_chat_group_info;
    public static final int layout_chat_user_info = R.id.layout_chat_user_info;
    public static final int layout_not_found = R.id.layout_not_found;
    /**
     * Each field name matches its R entry exactly, so rightBtn keeps its camel case beside the
     * underscore names around it. Renaming the field here does not rename the R entry, and callers
     * would then need the new name.
     */
    public static final int rightBtn = R.id.rightBtn;
    public static final int tv_add = R.id.tv_add;
    public static final int tv_member_count = R.id.tv_member_count;
    public static final int tv_type = R.id.tv_type;
    public static final int tv_user_num = R.id.tv_user_num;
    /**
     * Within this block, names appear in character-code order: tv_user_num comes before txt_core
     * because 'v' sorts before 'x'. Placing a new id at its sorted spot keeps gaps and duplicates
     * easy to spot.
     */
    public static final int txt_core = R.id.txt_core;
    public static final int txt_group_name = R.id.txt_group_name;
    public static final int txt_more = R.id.txt_more;
    public static final int txt_real_name = R.id.txt_real_name;
    public static final int user_info = R.id.user_info;
    public static final int view_unread = R.id.view_unread;
    /**
     * From here the fields copy R.string entries rather than R.id entries. Both kinds are plain
     * int, so passing one of these where a view id is expected still compiles; only the field's R
     * prefix shows which kind it is.
     */
    public static final int accountEmptyTip = R.string.accountEmptyTip;
    public static final int accountError = R.string.accountError;
    public static final int accountFormatInvalid = R.string.accountFormatInvalid;
    public static final int accountPasswordEmptyTip = R.string.accountPasswordEmptyTip;
    public static final int accountTooShort = R.string.accountTooShort;
    /**
     * Names sort by character code, so uppercase letters come before lowercase ones and both come
     * before an underscore. That is why accountTooShort comes before actionClear, and the same
     * rule places every later name.
     */
    public static final int actionClear = R.string.actionClear;
    public static final int actionCopy = R.string.actionCopy;
    public static final int actionDelete = R.string.actionDelete;
    public static final int actionForward = R.string.actionForward;
    public static final int actionRecall = R.string.actionRecall;
    public static final int actionReply = R.string.actionReply;
    public static final int add = R.string.add;
    public static final int addFriendFailed = R.string.addFriendFailed;
    public static final int addFriendGreeting = R.string.addFriendGreeting;
    public static final int addFriendRejected = R.string.addFriendRejected;
    public static final int addFriendSent = R.string.addFriendSent;
    public static final int addressChangeFailed = R.string.addressChangeFailed;
    public static final int addressChanged = R.string.addressChanged;
    public static final int addressEmpty = R.string.addressEmpty;
    public static final int adminAddFailed = R.string.adminAddFailed;
    public static final int adminAddSuccess = R.string.adminAddSuccess;
    public static final int adminDelFailed = R.string.adminDelFailed;
    public static final int adminDelSuccess = R.string.adminDelSuccess;
    public static final int agreementUncheckedTip = R.string.agreementUncheckedTip;
    public static final int agreementUrl = R.string.agreementUrl;
    /**
     * already_friends follows agreementUrl because "al" sorts after "ag". Mixed underscore and
     * camel-case styles follow whatever the R entry is called, not a rule of this class.
     */
    public static final int already_friends = R.string.already_friends;
    public static final int appCall_joinInvite = R.string.appCall_joinInvite;
    public static final int appCall_missed = R.string.appCall_missed;
    public static final int appCall_refuse = R.string.appCall_refuse;
    public static final int appChat_bannedNotice1 = R.string.appChat_bannedNotice1;
    public static final int appChat_bannedNotice2 = R.string.appChat_bannedNotice2;
    public static final int appChat_deleted1 = R.string.appChat_deleted1;
    public static final int appChat_deleted2 = R.string.appChat_deleted2;
    public static final int appChat_deletedBySelf = R.string.appChat_deletedBySelf;
    public static final int appChat_message = R.string.appChat_message;
    public static final int appChat_moderator = R.string.appChat_moderator;
    public static final int appChat_opened = R.string.appChat_opened;
    public static final int appChat_redPacket = R.string.appChat_redPacket;
    public static final int appChat_you = R.string.appChat_you;
    public static final int appChat_yourRedPacket = R.string.appChat_yourRedPacket;
    public static final int applied = R.string.applied;
    /**
     * askTitleUnsubscribeAnchor and ask_title_unsubscribe_anchor, two lines down, are separate
     * fields bound to separate R entries. Editing or deleting one leaves the other pointing at its
     * own string, so callers of each must be checked on their own.
     */
    public static final int askTitleUnsubscribeAnchor = R.string.askTitleUnsubscribeAnchor;
    public static final int ask_content_delete_friend = R.string.ask_content_delete_friend;
    public static final int ask_title_unsubscribe_anchor = R.string.ask_title_unsubscribe_anchor;
    public static final int beStolen = R.string.beStolen;
    public static final int becameGroupHost = R.string.becameGroupHost;
    public static final int beenKicked = R.string.beenKicked;
    public static final int blackListCount = R.string.blackListCount;
    public static final int blackListJoined = R.string.blackListJoined;
    public static final int blackListRemoved = R.string.blackListRemoved;
    public static final int cancel = R.string.cancel;
    public static final int chatRoomCannotSpeak = R.string.chatRoomCannotSpeak;
    public static final int chat_voiceCall = R.string.chat_voiceCall;
    public static final int clearCacheSuccess = R.string.clearCacheSuccess;
    public static final int complainContentEmpty = R.string.complainContentEmpty;
    public static final int complainSubmitFailed = R.string.complainSubmitFailed;
    public static final int complainSubmitted = R.string.complainSubmitted;
    public static final int confirm = R.string.confirm;
    public static final int confirmPayPassword = R.string.confirmPayPassword;
    public static final int contacts_empty_tip = R.string.contacts_empty_tip;
    /**
     * content_11 sorts before content_1_expense because the second '1' (code 49) comes before '_'
     * (code 95). The numeric parts of these names are compared as characters, not as numbers.
     */
    public static final int content_11 = R.string.content_11;
    public static final int content_1_expense = R.string.content_1_expense;
    public static final int content_1_income = R.string.content_1_income;
    public static final int content_3_prefix = R.string.content_3_prefix;
    public static final int content_4 = R.string.content_4;
    public static final int content_5 = R.string.content_5;
    public static final int content_7_expense = R.string.content_7_expense;
    public static final int content_7_income = R.string.content_7_income;
    public static final int content_7_prefix = R.string.content_7_prefix;
    public static final int content_8 = R.string.content_8;
    public static final int content_expense_suffix = R.string.content_expense_suffix;
    public static final int content_income_suffix = R.string.content_income_suffix;
    public static final int copySuccess = R.string.copySuccess;
    public static final int copy_id_success = R.string.copy_id_success;
    public static final int customer_service = R.string.customer_service;
    public static final int defaultHelloMsg = R.string.defaultHelloMsg;
    public static final int defaultSign = R.string.defaultSign;
    public static final int defaultZone = R.string.defaultZone;
    public static final int dialogClearCache = R.string.dialogClearCache;
    public static final int dialog_title_requestInfo2 = R.string.dialog_title_requestInfo2;
    public static final int download_failed = R.string.download_failed;
    public static final int emptyTip = R.string.emptyTip;
    public static final int fidLabel = R.string.fidLabel;
    public static final int fileTooLarge = R.string.fileTooLarge;
    public static final int file_downloading = R.string.file_downloading;
    public static final int file_url_empty = R.string.file_url_empty;
    public static final int forgetPassword = R.string.forgetPassword;
    public static final int friendAddedTip = R.string.friendAddedTip;
    public static final int friends_title = R.string.friends_title;
    public static final int gambling = R.string.gambling;
    public static final int getCodeErrorTip = R.string.getCodeErrorTip;
    public static final int getCodeFailedTip = R.string.getCodeFailedTip;
    /**
     * The digits in getCodeResult100Tip, 101 and 102 are part of the R names and are copied as
     * they are. Nothing in this class maps a number to one of these fields, so any such choice is
     * made by the caller.
     */
    public static final int getCodeResult100Tip = R.string.getCodeResult100Tip;
    public static final int getCodeResult101Tip = R.string.getCodeResult101Tip;
    public static final int getCodeResult102Tip = R.string.getCodeResult102Tip;
    public static final int getCodeSuccessTip = R.string.getCodeSuccessTip;
    public static final int groupChat = R.string.groupChat;
    public static final int groupCreated = R.string.groupCreated;
    public static final int groupNameChanged = R.string.groupNameChanged;
    public static final int groupNameModifyFailed = R.string.groupNameModifyFailed;
    public static final int groupNameModifySuccess = R.string.groupNameModifySuccess;
    public static final int groupNickNameModified = R.string.groupNickNameModified;
    public static final int groupNotice = R.string.groupNotice;
    public static final int groupNoticeModifyFailed = R.string.groupNoticeModifyFailed;
    public static final int groupNoticeModifySuccess = R.string.groupNoticeModifySuccess;
    public static final int group_cant_check_user_detail = R.string.group_cant_check_user_detail;
    public static final int guestNotAllowedTip = R.string.guestNotAllowedTip;
    public static final int handle = R.string.handle;
    public static final int home_tipPacket = R.string.home_tipPacket;
    public static final int home_userDeleted = R.string.home_userDeleted;
    public static final int idLabel = R.string.idLabel;
    public static final int inputPayPassword = R.string.inputPayPassword;
    public static final int inputTitle = R.string.inputTitle;
    public static final int invalidMessage = R.string.invalidMessage;
    public static final int inviteDenied = R.string.inviteDenied;
    public static final int inviteFailed = R.string.inviteFailed;
    public static final int inviteSucceeded = R.string.inviteSucceeded;
    public static final int inviteesSuffix = R.string.inviteesSuffix;
    public static final int inviterSuffix = R.string.inviterSuffix;
    public static final int knowBlack = R.string.knowBlack;
    public static final int knowBlackContent = R.string.knowBlackContent;
    public static final int knowComplaint = R.string.knowComplaint;
    public static final int knowComplaintContent = R.string.knowComplaintContent;
    public static final int lastActiveUnknown = R.string.lastActiveUnknown;
    public static final int lastLogoutPrefix = R.string.lastLogoutPrefix;
    public static final int lastLogoutSuffix = R.string.lastLogoutSuffix;
    public static final int login = R.string.login;
    public static final int loginElsewhere = R.string.loginElsewhere;
    public static final int loginError = R.string.loginError;
    public static final int loginFailed = R.string.loginFailed;
    public static final int loginRequired = R.string.loginRequired;
    public static final int logout = R.string.logout;
    public static final int logoutTimeUnavailable = R.string.logoutTimeUnavailable;
    public static final int modalTitle = R.string.modalTitle;
    /**
     * The money_type fields run 13, 14, 15, 16, 17, 18, 2, 6, 9, because the suffixes compare
     * character by character and "13" sorts before "2". Do not assume the next field in this run
     * has the next number.
     */
    public static final int money_type_13 = R.string.money_type_13;
    public static final int money_type_14 = R.string.money_type_14;
    public static final int money_type_15 = R.string.money_type_15;
    public static final int money_type_16 = R.string.money_type_16;
    public static final int money_type_17 = R.string.money_type_17;
    public static final int money_type_18 = R.string.money_type_18;
    public static final int money_type_2 = R.string.money_type_2;
    public static final int money_type_6 = R.string.money_type_6;
    public static final int money_type_9 = R.string.money_type_9;
    public static final int msg_tip_openSelf = R.string.msg_tip_openSelf;
    public static final int my_id = R.string.my_id;
    public static final int networkError = R.string.networkError;
    public static final int nickChangeFailed = R.string.nickChangeFailed;
    public static final int nickChanged = R.string.nickChanged;
    public static final int nickFormatInvalid = R.string.nickFormatInvalid;
    public static final int noPermissionViewMember = R.string.noPermissionViewMember;
    public static final int notInChatRoom = R.string.notInChatRoom;
    public static final int offencesAndContraband = R.string.offencesAndContraband;
    public static final int onlineNow = R.string.onlineNow;
    public static final int passwordEmptyTip = R.string.passwordEmptyTip;
    public static final int passwordMismatch = R.string.passwordMismatch;
    public static final int passwordNotSame = R.string.passwordNotSame;
    public static final int passwordNotSet = R.string.passwordNotSet;
    public static final int passwordSet = R.string.passwordSet;
    /**
     * The pay_status, pay_title and pay_type fields form parallel families with suffixes such as
     * expense, income and numbers. Each field is its own R entry, and nothing here links a member
     * of one family to a member of another.
     */
    public static final int pay_status_11 = R.string.pay_status_11;
    public static final int pay_status_default = R.string.pay_status_default;
    public static final int pay_status_expense = R.string.pay_status_expense;
    public static final int pay_status_expense_3 = R.string.pay_status_expense_3;
    public static final int pay_status_expense_7 = R.string.pay_status_expense_7;
    public static final int pay_title_7_expense = R.string.pay_title_7_expense;
    public static final int pay_title_7_income = R.string.pay_title_7_income;
    public static final int pay_title_8 = R.string.pay_title_8;
    public static final int pay_title_expense = R.string.pay_title_expense;
    public static final int pay_title_income = R.string.pay_title_income;
    public static final int pay_type_1 = R.string.pay_type_1;
    public static final int pay_type_11 = R.string.pay_type_11;
    public static final int pay_type_3_expense = R.string.pay_type_3_expense;
    public static final int pay_type_3_income = R.string.pay_type_3_income;
    public static final int pay_type_7_expense = R.string.pay_type_7_expense;
    public static final int pay_type_7_income = R.string.pay_type_7_income;
    public static final int pay_type_8 = R.string.pay_type_8;
    public static final int pay_type_other = R.string.pay_type_other;
    public static final int phoneEmptyTip = R.string.phoneEmptyTip;
    public static final int politicalRumor = R.string.politicalRumor;
    public static final int pornographic = R.string.pornographic;
    public static final int privacyPolicyUrl = R.string.privacyPolicyUrl;
    public static final int qrcode_err = R.string.qrcode_err;
    public static final int qrcode_expire = R.string.qrcode_expire;
    public static final int read_content_fail = R.string.read_content_fail;
    public static final int requestFailed = R.string.requestFailed;
    public static final int requestSent = R.string.requestSent;
    public static final int roomMembers = R.string.roomMembers;
    public static final int scan_fail = R.string.scan_fail;
    public static final int search_hint = R.string.search_hint;
    public static final int selectMembersHint = R.string.selectMembersHint;
    public static final int send = R.string.send;
    public static final int sendFailed = R.string.sendFailed;
    public static final int setPassword = R.string.setPassword;
    public static final int setPasswordSuccess = R.string.setPasswordSuccess;
    public static final int signChangeFailed = R.string.signChangeFailed;
    public static final int signChanged = R.string.signChanged;
    public static final int silenced = R.string.silenced;
    public static final int statusOnline = R.string.statusOnline;
    public static final int stealthTip = R.string.stealthTip;
    public static final int submit = R.string.submit;
    public static final int switchToPasswordLogin = R.string.switchToPasswordLogin;
    /**
     * switchToPasswordLogin and switchToPhoneLogin differ only after "switchTo", and "Pa" sorts
     * before "Ph". Both are independent string ids.
     */
    public static final int switchToPhoneLogin = R.string.switchToPhoneLogin;
    public static final int terribleBlood = R.string.terribleBlood;
    /**
     * The five time fields are listed alphabetically (Days, Hours, Just, Minutes, Months), not by
     * length of time. Their order here says nothing about how a caller picks between them.
     */
    public static final int timeDaysAgo = R.string.timeDaysAgo;
    public static final int timeHoursAgo = R.string.timeHoursAgo;
    public static final int timeJustNow = R.string.timeJustNow;
    public static final int timeMinutesAgo = R.string.timeMinutesAgo;
    public static final int timeMonthsAgo = R.string.timeMonthsAgo;
    /**
     * tip_ sorts after time and before tips, because '_' (code 95) falls between 'm' (code 109)
     * and 's' (code 115) only in its relation to 'p': "tim" < "tip_" < "tips". That keeps
     * tip_title_requestInfo ahead of tips_record_error.
     */
    public static final int tip_FriendValidApply = R.string.tip_FriendValidApply;
    public static final int tip_joinRequest = R.string.tip_joinRequest;
    public static final int tip_networkError = R.string.tip_networkError;
    public static final int tip_title_requestInfo = R.string.tip_title_requestInfo;
    public static final int tips_record_error = R.string.tips_record_error;
    public static final int tips_requestChatInfo = R.string.tips_requestChatInfo;
    public static final int title_type_11 = R.string.title_type_11;
    public static final int title_type_7_expense = R.string.title_type_7_expense;
    public static final int title_type_7_income = R.string.title_type_7_income;
    public static final int title_type_8 = R.string.title_type_8;
    public static final int title_type_expense = R.string.title_type_expense;
    public static final int title_type_income = R.string.title_type_income;
    public static final int uploadFailed = R.string.uploadFailed;
    public static final int userAgreementUrl = R.string.userAgreementUrl;
    public static final int userNotAdmin = R.string.userNotAdmin;
    /**
     * userNotFound and user_not_found, on the next line, are two fields bound to two different R
     * entries. Code that shows one does not show the other, so a wording change must be made in
     * whichever entry the caller reads.
     */
    public static final int userNotFound = R.string.userNotFound;
    public static final int user_not_found = R.string.user_not_found;
    public static final int video_download_failed = R.string.video_download_failed;
    public static final int violations = R.string.violations;
    public static final int voice_file_missing = R.string.voice_file_missing;
    /**
     * zoneEmptyTip closes the list because 'z' sorts last. A new string id belongs at its sorted
     * place, not simply appended here.
     */
    public static final int zoneEmptyTip = R.string.zoneEmptyTip;
}
