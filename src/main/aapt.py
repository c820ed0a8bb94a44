#!/usr/bin/env python3
"""Build step: makes R and the resource package with Debian's aapt.

The first commit's R files (R.java, R.2.java ... in three packages) are the record of the resource ids.
Every resource that src/main/res defines and those files name is pinned to the id they give (the
application's package wins where two differ), every id they name is declared, and the rest get aapt's own.
Usage: aapt.py BUILD_DIR
"""
import glob, os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

APP = 'com.torvodor.zdb.store.gbgb'
PACKAGES = [APP, 'com.torvodor.yoop.zdb', 'com.torvodor.zdb_pay']
JAVA = 'src/main/java'
FILE_TYPES = {'drawable', 'layout', 'anim', 'raw', 'xml', 'menu', 'color', 'mipmap', 'animator'}
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'array': 'array',
              'string-array': 'array', 'integer-array': 'array', 'attr': 'attr', 'bool': 'bool',
              'integer': 'integer', 'drawable': 'drawable', 'plurals': 'plurals'}


def recorded():
    """(type, name) -> id from the R files, in package order; an id or a type prefix taken earlier wins."""
    pins, used, prefix = {}, set(), {}
    for package in PACKAGES:
        folder = os.path.join(JAVA, *package.split('.'))
        for path in sorted(glob.glob(os.path.join(folder, 'R*.java'))):
            kind = None
            for line in open(path, encoding='utf-8'):
                m = re.search(r'static final class (\w+)', line)
                if m:
                    kind = m.group(1)
                    continue
                m = re.search(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]{8}|\d{9,10})\s*;', line)
                if not m or kind in (None, 'styleable'):
                    continue
                name, value = m.group(1), int(m.group(2), 0)
                if (kind, name) in pins or value in used or prefix.setdefault(kind, value >> 16) != value >> 16:
                    continue
                pins[(kind, name)] = value
                used.add(value)
    return pins


def defined(res):
    """(type, name) of every resource under res."""
    found = set()
    for folder in os.listdir(res):
        kind = folder.split('-')[0]
        for entry in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, entry)
            if kind in FILE_TYPES:
                found.add((kind, entry.split('.')[0]))
            if kind == 'values' and entry.endswith('.xml'):
                for element in ET.parse(path).getroot().iter():
                    kind_of = VALUE_TAGS.get(element.tag)
                    if element.tag == 'item' and element.get('type'):
                        kind_of = element.get('type')
                    if kind_of and element.get('name'):
                        found.add((kind_of, element.get('name')))
    return found


def main(build):
    res = os.path.join(build, 'res')
    shutil.rmtree(res, ignore_errors=True)
    shutil.copytree('src/main/res', res)
    os.makedirs(os.path.join(res, 'values'), exist_ok=True)
    pins = recorded()
    have = defined(res)
    with open(os.path.join(res, 'values', 'zz_ids.xml'), 'w', encoding='utf-8') as out:
        out.write('<resources>\n')
        for (kind, name) in sorted(pins):
            if kind == 'id' and ('id', name) not in have:
                out.write('  <item type="id" name="%s"/>\n' % name)
                have.add(('id', name))
        out.write('</resources>\n')
    with open(os.path.join(res, 'values', 'public.xml'), 'w', encoding='utf-8') as out:
        out.write('<resources>\n')
        for (kind, name) in sorted(have):
            value = pins.get((kind, name.replace('.', '_')))
            if value is not None:
                out.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
        out.write('</resources>\n')
    raw = os.path.join(build, 'generated-sources', 'r-raw')
    shutil.rmtree(raw, ignore_errors=True)
    os.makedirs(raw)
    os.makedirs(os.path.join(build, 'classes'), exist_ok=True)
    subprocess.run(['aapt', 'package', '-f', '-m', '-J', raw, '-M', 'src/main/AndroidManifest.xml', '-S', res,
                    '-I', '/usr/share/android-framework-res/framework-res.apk', '-F',
                    os.path.join(build, 'resources.ap_'), '--auto-add-overlay',
                    '--extra-packages', ':'.join(PACKAGES[1:])], check=True)
    # The generated R files stand apart from the paths of the first commit's R files, which the compile leaves out.
    out_dir = os.path.join(build, 'generated-sources', 'r')
    shutil.rmtree(out_dir, ignore_errors=True)
    for package in PACKAGES:
        target = os.path.join(out_dir, package.replace('.', '_'))
        os.makedirs(target)
        shutil.copy(os.path.join(raw, *package.split('.'), 'R.java'), target)
    config = os.path.join(build, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    here = os.getcwd()
    with open(os.path.join(config, 'test_config.properties'), 'w') as out:
        out.write('android_resource_apk=%s/resources.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\n'
                  'android_custom_package=%s\n' % (os.path.abspath(build), here, APP))


if __name__ == '__main__':
    main(sys.argv[1])
