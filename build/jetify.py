#!/usr/bin/env python3
"""Jetifies unpacked .class files in place, as an Android build does (android.enableJetifier) for libraries published
against the old support library: each reference to a support class is rewritten to its AndroidX class.
Usage: jetify.py DIR...   (every .class file under each DIR)"""
import os
import re
import struct
import sys

CLASSES = {
    'android/support/v4/app/ActivityCompat': 'androidx/core/app/ActivityCompat',
    'android/support/v4/app/ActivityOptionsCompat': 'androidx/core/app/ActivityOptionsCompat',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
    'android/support/v4/app/FragmentManager': 'androidx/fragment/app/FragmentManager',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
}
PACKAGES = {
    'android/support/annotation/': 'androidx/annotation/',
    'android/support/v4/view/': 'androidx/core/view/',
}
NAME = re.compile(rb'android/support/[A-Za-z0-9_/]+')
# constant pool entry sizes after the tag, for the tags other than Utf8 (1)
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def androidx(match):
    name = match.group(0).decode()
    if name in CLASSES:
        return CLASSES[name].encode()
    for old, new in PACKAGES.items():
        if name.startswith(old):
            return (new + name[len(old):]).encode()
    raise SystemExit('jetify: no AndroidX name for ' + name)


def jetify(data):
    count = struct.unpack('>H', data[8:10])[0]
    out = bytearray(data[:10])
    pos = 10
    i = 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = NAME.sub(androidx, data[pos + 3:pos + 3 + length])
            out += bytes([1]) + struct.pack('>H', len(text)) + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + SIZES[tag]]
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


for root in sys.argv[1:]:
    for folder, _, files in os.walk(root):
        for f in files:
            if f.endswith('.class'):
                path = os.path.join(folder, f)
                with open(path, 'rb') as fh:
                    data = fh.read()
                if b'android/support/' in data:
                    with open(path, 'wb') as fh:
                        fh.write(jetify(data))
