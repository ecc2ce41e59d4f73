package net.mitalix.babykon;

/**
 * 注意：此文件是自动生成的。 请勿修改它
 */
public final class R {
}
